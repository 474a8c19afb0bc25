package com.lorrolix.common.ui.screen;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.GdxTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest extends GdxTestSupport {

	/** Records the hooks that the base screen calls. */
	static class Recorder extends BaseScreen {
		final List<String> calls = new ArrayList<String>();
		@Override protected void onShow() { calls.add("onShow"); }
		@Override protected void buildUi() { calls.add("buildUi"); }
		@Override protected void initScreen() { calls.add("initScreen"); }
		@Override protected void initViews() { calls.add("initViews"); }
		@Override protected void addListeners() { calls.add("addListeners"); }
		@Override protected void initListeners() { calls.add("initListeners"); }
		@Override protected void bindStartButton() { calls.add("bindStartButton"); }
		@Override protected void bindListeners() { calls.add("bindListeners"); }
		@Override protected void setupInput() { calls.add("setupInput"); }
		@Override protected void installInput() { calls.add("installInput"); }
		@Override protected void stopMusic() { calls.add("stopMusic"); }
		@Override protected void onShown() { calls.add("onShown"); }
		@Override protected void onUpdate() { calls.add("onUpdate"); }
		@Override protected void updateGame() { calls.add("updateGame"); }
		@Override protected void refreshChats() { calls.add("refreshChats"); }
		@Override protected void onHide() { calls.add("onHide"); }
	}

	@Test
	public void hooksRunInTheirPlacesWithANewStageOnEachShow() {
		Recorder screen = new Recorder();
		screen.show();
		Stage first = screen.stage;
		screen.render(0.016f);
		screen.hide();
		screen.show();
		assertNotSame(first, screen.stage);
		List<String> show = asList("onShow", "buildUi", "initScreen", "initViews", "addListeners", "initListeners",
				"bindStartButton", "bindListeners", "setupInput", "installInput", "stopMusic", "onShown");
		List<String> expected = new ArrayList<String>(show);
		expected.addAll(asList("onUpdate", "updateGame", "refreshChats", "onHide"));
		expected.addAll(show);
		assertEquals(expected, screen.calls);
	}

	@Test
	public void backExitsUnlessTheScreenTakesIt() {
		new InputBackHandler(new BaseScreen()).keyDown(Keys.BACK);
		assertEquals(asList("exit"), exits);

		List<String> backs = new ArrayList<String>();
		new InputBackHandler(new BaseScreen() {
			@Override protected void onBackPressed() { backs.add("onBackPressed"); }
		}).keyDown(Keys.BACK);
		new InputBackHandler(new BaseScreen() {
			@Override protected void onBack() { backs.add("onBack"); }
		}).keyDown(Keys.BACK);
		assertEquals(asList("onBackPressed", "onBack"), backs);
		assertEquals(1, exits.size());
	}
}
