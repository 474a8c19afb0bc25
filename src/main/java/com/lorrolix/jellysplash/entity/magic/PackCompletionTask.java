/*
 * Final step of PackMagic's flying prop icon: run removes the icon from the board, then raises the
 * host props bar's count for the chosen prop type.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;

final class PackCompletionTask implements Runnable {
		final PackMagic owner;
		private final Image actor;
        private final GameBoard ui;
        private final MagicPropType t;

		PackCompletionTask(PackMagic self, Image actor, GameBoard ui, MagicPropType t) {
			this.owner = self;
			this.actor = actor;
			this.ui = ui;
			this.t = t;
		}
		
		public final void run() {
			this.actor.remove();
		    // Runs only once the move action has finished, so the bar updates when the icon
		    // reaches its slot.
		    this.ui.getHost().getMagicPropsBar().addPropCount(t);
		}
	}
