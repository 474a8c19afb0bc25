/*
 * Robolectric tests of BaseScreen's hook order and of InputBackHandler's Back handling. They run
 * on the libGDX stubs of GdxTestSupport, whose exits list records Gdx.app.exit calls.
 */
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
		/**
		 * Hook names in the order they were called.
		 */
		final List<String> calls = new ArrayList<String>();
		@Override protected void initWidgets() { calls.add("initWidgets"); }
		@Override protected void addListeners() { calls.add("addListeners"); }
		@Override protected void setupInput() { calls.add("setupInput"); }
		@Override protected void onShown() { calls.add("onShown"); }
		@Override protected void onUpdate() { calls.add("onUpdate"); }
	}

	@Test
	public void hooksRunInTheirPlacesWithANewStageOnEachShow() {
		Recorder screen = new Recorder();
		// The sequence show, one render, hide, show; the second show must build a new Stage rather
		// than reuse the first.
		screen.show();
		Stage first = screen.stage;
		screen.render(0.016f);
		screen.hide();
		screen.show();
		assertNotSame(first, screen.stage);
		// Expected calls: the four show hooks, onUpdate once for the single render, then the four
		// show hooks again; hide adds nothing.
		List<String> show = asList("initWidgets", "addListeners", "setupInput", "onShown");
		List<String> expected = new ArrayList<String>(show);
		expected.add("onUpdate");
		expected.addAll(show);
		assertEquals(expected, screen.calls);
	}

	@Test
	public void backExitsUnlessTheScreenTakesIt() {
		// A plain BaseScreen does not take Back, so the handler falls back to Gdx.app.exit, which
		// the stub records.
		new InputBackHandler(new BaseScreen()).keyDown(Keys.BACK);
		assertEquals(asList("exit"), exits);

		List<String> backs = new ArrayList<String>();
		// Overriding onBack takes the key: onBack is recorded and exits still holds only the first
		// call's entry.
		new InputBackHandler(new BaseScreen() {
			@Override protected void onBack() { backs.add("onBack"); }
		}).keyDown(Keys.BACK);
		assertEquals(asList("onBack"), backs);
		assertEquals(1, exits.size());
	}
}
