/*
 * One drawing layer of a BoardTile: a texture region and its rotation in degrees about the tile
 * centre.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

final class TileImage {

	TextureRegion region;
	float rotation;
	
	public TileImage() {
	}
	
	public TileImage(TextureRegion region,float rotation) {
		this.region=region;
		this.rotation=rotation;
	}
	
}
