/*
 * Runnable queued after VerticalMagic's second strip animation; run removes that image from its
 * parent so the finished strip stops drawing.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class VerticalSecondImageRemover implements Runnable {
		final VerticalMagic owner;
		private final Image actorVertical1;

		VerticalSecondImageRemover(VerticalMagic verticalMagic, Image actorVertical1) {
			this.owner = verticalMagic;
			this.actorVertical1 = actorVertical1;
		}

        public final void run() {
            this.actorVertical1.remove();
        }
	}
