/*
 * Loads an action XML through UiActionLoader and runs the resulting action on a bare Actor to
 * check the end position, scale, alpha and rotation. It also checks that each lookup of a
 * top-level id builds its own Action and that a nested definition has no id entry. dispose runs
 * last so the loader's static registry does not carry into other tests.
 */
package com.lorrolix.common.uiediter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.GdxTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiActionLoaderTest extends GdxTestSupport {

	@Test
	public void actionXmlBecomesActionsById() {
		UiActionLoader.load("test-common/actions.xml");
		Action pulse = UiActionLoader.getAction("pulse");
		// assertNotSame shows that each getAction call builds a fresh Action, so one actor running
		// it cannot change what another actor gets.
		assertNotSame(pulse, UiActionLoader.getAction("pulse"));
		// Only top-level definitions are registered by id.
		assertNull(UiActionLoader.getAction("nested"));

		Actor actor = new Actor();
		actor.addAction(pulse);
		// Twelve steps of 0.25 s give 3 s of act time; the empty action list afterwards shows the
		// whole action finished within it.
		for (int i = 0; i < 12; i++) {
			actor.act(0.25f);
		}
		assertEquals("10.0 -5.0 2.0 3.0 0.5 90.0", actor.getX() + " " + actor.getY() + " " + actor.getScaleX() + " "
				+ actor.getScaleY() + " " + actor.getColor().a + " " + actor.getRotation());
		assertEquals(0, actor.getActions().size);
		UiActionLoader.dispose();
	}
}
