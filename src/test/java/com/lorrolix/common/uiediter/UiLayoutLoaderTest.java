/*
 * Builds a Group from a layout XML with UiLayoutLoader and looks its actors up by name, checking
 * that ids become actor names. It also checks that attributes set size, visibility, text, font
 * colour, position, scale and origin. The whitetile group is queued and fully loaded before the
 * layout is built, so any asset the layout asks for is already in the AssetManager. UiFactory and
 * ResourceManager are disposed at the end because both keep static state between tests.
 */
package com.lorrolix.common.uiediter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.GdxTestSupport;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.common.utils.UiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiLayoutLoaderTest extends GdxTestSupport {

	@Test
	public void layoutBecomesActorsNamedByTheirIds() {
		ResourceManager.getInstance().loadGroup("whitetile/");
		ResourceManager.getInstance().getAssetManager().finishLoading();

		Group root = UiLayoutLoader.load("test-common/layout.xml");
		Image bg = root.findActor("bg");
		assertEquals(480, bg.getWidth(), 0);
		Group panel = root.findActor("panel");
		assertFalse(panel.isVisible());
		Label title = root.findActor("title");
		assertEquals("Start", title.getText().toString());
		assertEquals(Color.RED, title.getStyle().fontColor);
		// Without x and y an actor is centred in its parent.
		assertEquals(200 - title.getWidth() / 2, title.getX(), 0.01f);
		assertEquals(150 - title.getHeight() / 2, title.getY(), 0.01f);
		Label score = root.findActor("score");
		assertEquals("12 10.0 20.0", score.getText() + " " + score.getX() + " " + score.getY());
		LevelNumberLabel digits = root.findActor("digits");
		// setNumber must resize the label from the number shown; 345 gives a width of 30.
		digits.setNumber(345);
		assertEquals(30, digits.getWidth(), 0);
		ImageButton ok = root.findActor("ok");
		assertEquals(2, ok.getScaleX(), 0);
		// An origin at half the width makes the scale of 2 grow the button about its horizontal
		// centre rather than its left edge.
		assertEquals(ok.getWidth() / 2, ok.getOriginX(), 0);
		// Both lookups return null, so no actor in the tree carries these names, and the panel
		// holds exactly four children.
		assertNull(root.findActor("skipped"));
		assertNull(root.findActor("inner"));
		assertTrue(panel.getChildren().size == 4);
		UiFactory.dispose();
		ResourceManager.getInstance().dispose();
	}
}
