/*
 * Builds a row of five 96x160 tiles: one black at a random column with a black backing image under
 * it, and four whites named white0..white3, placed at y=(index+1)*160. GameScreen keeps fifteen of
 * these rows and recycles the lowest through reset, which moves the black tile to a new column,
 * renames it for the new index and raises the group.
 */
package com.lorrolix.whitetile.tiles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.UiFactory;

public final class TileRow5 extends Group {

	/**
	 * Must keep matching the black tile's name, since reset looks that tile up as "black"+index.
	 */
	int index;

	public TileRow5(int index) {
		super();

		this.index = index;
		this.setName("" + index);
		// Inclusive bounds, so each of the five columns is equally likely.
		int blackIndex = MathUtils.random(0, 4);
		int whiteIndex = 0;
		for (int k = 0; k < 5; k++) {
			Image tmp;
			if (k == blackIndex) {
				tmp = UiFactory.createImage("blackStep");
				tmp.setName("black" + index);
				// Added before the tile so it draws beneath it; it fills the cell while the tile
				// above bounces at reduced scale.
				Image bgTile = UiFactory.createImage("blackStep");
				bgTile.setName("tileBg");
				bgTile.setSize(96, 160);
				bgTile.setPosition(k * 96, 0);
				this.addActor(bgTile);
			} else {
				tmp = UiFactory.createImage("whiteStep");
				tmp.setName("white" + whiteIndex);
				whiteIndex++;
			}

			tmp.setSize(96, 160);
			tmp.setPosition(k * 96, 0);
			// A centred origin makes the bounce in TileTouchListener scale around the middle of
			// the tile.
			tmp.setOrigin(tmp.getWidth() / 2, tmp.getHeight() / 2);
			this.addActor(tmp);
		}
		// Example: index 1 gives y=320 and index 16 gives y=2720.
		this.setPosition(0, (index + 1) * 160);
	}
	
	/**
	 * Returns the new black column. Whites take the free columns in name order; for example,
	 * blackIndex 0 puts white0..white3 at 96, 192, 288 and 384.
	 */
	public final int reset(int newIndex){
		int blackIndex = MathUtils.random(0, 4);
		int whiteIndex = 0;
		for(int k = 0; k < 5; k++){
			if(k == blackIndex){
				// Found by the old index, so the renaming below must come after this lookup.
				Image img = (Image)this.findActor("black" + index);
				Image bg = (Image)this.findActor("tileBg");
				// Undoes the grayStep drawable that a correct tap set.
				img.setDrawable(UiFactory.createDrawable("blackStep"));
				bg.setX(k * 96);
				img.setX(k * 96);
				img.setName("black" + newIndex);
			}
			else{
				Image img = (Image)this.findActor("white" + whiteIndex);
				img.setX(k * 96);
				whiteIndex++;
			}
		}
		
		index = newIndex;
		this.setName("" + index);
		this.setPosition(0, (index + 1) * 160);
		return blackIndex;
	}
}
