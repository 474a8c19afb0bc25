/*
 * Runnable queued after the second strip animation in HorizontalMagic.activate; run removes that
 * image from its parent so it no longer draws once the strip has grown.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class HorizontalSecondImageRemover implements Runnable {
		final HorizontalMagic owner;
		private final Image actorHorizontal1;
        
		HorizontalSecondImageRemover(HorizontalMagic magic, Image actorHorizontal1) {
			this.owner = magic;
			this.actorHorizontal1 = actorHorizontal1;
		}

        public final void run() {
        	this.actorHorizontal1.remove();
        }
	}
