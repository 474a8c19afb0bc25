/*
 * Checks that HelpOverlay has a tutorial for level 1 only. Its first step greys every board cell
 * except the move it teaches and shows a hand and a tip. The step after that greys nothing.
 */
package com.lorrolix.jellysplash.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.jellysplash.entity.GridPosition;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.ShadowAndroidGraphics;

/** Level 1's tutorial step read from sprit/help_1.sprit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class HelpOverlayTest {
	Device device;

	@After
	public void stop() {
		device.stop();
	}

	@Test
	public void firstLevelShowsTheHandAndTipAndGreysAllButTheMove() {
		device = Device.start();
		// The overlay is built only after the petcrush group has been queued for loading.
		ResourceManager.getInstance().loadGroup("petcrush/");
		assertTrue(HelpOverlay.hasHelp(1));
		assertFalse(HelpOverlay.hasHelp(2));
		HelpOverlay help = new HelpOverlay(1);
		assertTrue(help.nextStep());
		List<GridPosition> grey = help.getDisabledCells();
		// A 9 by 8 board has 72 cells and four stay active, so 68 are grey.
		assertEquals(9 * 8 - 4, grey.size());
		for (GridPosition p : grey) {
			// The cells in row 0, columns 2 to 4, are among the active ones, so none of them may
			// be grey.
			assertFalse(p.getPosY() == 0 && p.getPosX() >= 2 && p.getPosX() <= 4);
		}
		help.show();
		assertEquals(2, help.getChildren().size); // the moving hand and the tip box
		assertTrue(help.nextStep());
		// Null, not an empty list, marks a step with no greyed cells.
		assertNull(help.getDisabledCells());
	}
}
