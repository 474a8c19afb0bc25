/*
 * Builds a row of four 120x200 tiles: one black at a random column and three white, placed at
 * y=200*(index+1). reset reuses the same actors for a new index, moving the black tile and its
 * black backing image to a new random column and sliding the whites into the remaining columns.
 * Names carry the state: the group is named by its index, the black tile is "black"+index, and the
 * whites are white0..white2 from left to right.
 */
package com.lorrolix.whitetile.tiles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.UiFactory;

public final class TileRow4  extends Group {

	/**
	 * Must keep matching the black tile's name, since reset looks that tile up as "black"+index.
	 */
	int index;
	
	public TileRow4(int index){
		super();
		
		this.index = index;
		this.setName("" + index);
		int blackIndex = MathUtils.random(0, 3);
		int whiteIndex = 0;
		for(int k = 0; k < 4; k++){
			Image tmp;
			if(k == blackIndex){
				tmp = UiFactory.createImage("blackStep");
				tmp.setName("black" + index);
				// A second black image, added before the tile so it draws underneath; it shows
				// when the tile above is scaled down or redrawn.
				Image bgTile = UiFactory.createImage("blackStep");
				bgTile.setName("tileBg");
				bgTile.setSize(120, 200);
				bgTile.setPosition(k * 120, 0);
				this.addActor(bgTile);
			}
			else{
				tmp = UiFactory.createImage("whiteStep");
				tmp.setName("white" + whiteIndex);
				whiteIndex++;
			}
			
			tmp.setSize(120, 200);
			tmp.setPosition(k * 120, 0);
			// A centred origin makes scale actions shrink and grow around the middle of the tile.
			tmp.setOrigin(tmp.getWidth() / 2, tmp.getHeight() / 2);
			this.addActor(tmp);
		}
		// Example: index 2 gives y=600.
		this.setPosition(0, 200 * (index + 1));
	}
	
	/**
	 * Returns the new black column. Whites keep their names and take the free columns in order;
	 * for example, blackIndex 1 puts white0 at 0, white1 at 240 and white2 at 360.
	 */
	public final int reset(int newIndex){
		int blackIndex = MathUtils.random(0, 3);
		int whiteIndex = 0;
		for(int k = 0; k < 4; k++){
			if(k == blackIndex){
				// The lookup uses the old index, so the rename below and the index update must
				// come after it.
				Image img = (Image)this.findActor("black" + index);
				Image bg = (Image)this.findActor("tileBg");
				// Resets the drawable so a tile that was redrawn shows as black again.
				img.setDrawable(UiFactory.createDrawable("blackStep"));
				bg.setX(k * 120);
				img.setX(k * 120);
				img.setName("black" + newIndex);
			}
			else{
				Image img = (Image)this.findActor("white" + whiteIndex);
				img.setX(k * 120);
				whiteIndex++;
			}
		}
		
		index = newIndex;
		this.setName("" + index);
		this.setPosition(0, 200 * (index + 1));
		return blackIndex;
	}
}
