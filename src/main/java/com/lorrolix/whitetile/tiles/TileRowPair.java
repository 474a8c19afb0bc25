/*
 * Builds a row of four 120x200 columns in two halves, each holding one black and one white tile:
 * the A pair fills columns 0-1 and the B pair columns 2-3, with the black tile's side in each pair
 * picked at random. The four tiles are kept as fields and exposed through getters, so callers need
 * no name lookups. reset reuses the same four actors, renaming them for the new index, reshuffling
 * each pair's sides and raising the group.
 */
package com.lorrolix.whitetile.tiles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.UiFactory;

public final class TileRowPair extends Group {

	/**
	 * Created once in the constructor and reused by every reset; only their names, x positions and
	 * black drawables change.
	 */
	Image blackTileA; Image blackTileB; Image whiteTileA; Image whiteTileB;
	
	int index;
	
	public TileRowPair(int index){
		this.index = index;
		this.setName("" + index);
		// Each draw is inclusive and 50/50: leftX picks column 0 or 1 for blackA, and rightX picks
		// column 2 or 3 for blackB.
		int leftX = MathUtils.random(0, 1);
		int rightX = MathUtils.random(2, 3);
		// Names end with the row index; row 3, for example, gives blackA3, whiteA3, blackB3 and
		// whiteB3.
		this.blackTileA = UiFactory.createImage("blackStep");
		this.blackTileA.setName("blackA" + index);
		this.blackTileA.setSize(120, 200);
		this.whiteTileA = UiFactory.createImage("whiteStep");
		this.whiteTileA.setName("whiteA" + index);
		this.whiteTileA.setSize(120, 200);
		
		// leftX 0 puts black at x=0 and white at x=120; leftX 1 swaps them.
		if(leftX == 0){
			this.blackTileA.setPosition(0, 0);
			this.whiteTileA.setPosition(120, 0);
		}
		else{
			this.blackTileA.setPosition(120, 0);
			this.whiteTileA.setPosition(0, 0);
		}
		this.addActor(this.blackTileA);
		this.addActor(this.whiteTileA);
		
		this.blackTileB = UiFactory.createImage("blackStep");
		this.blackTileB.setName("blackB" + index);
		this.blackTileB.setSize(120, 200);
		this.whiteTileB = UiFactory.createImage("whiteStep");
		this.whiteTileB.setName("whiteB" + index);
		this.whiteTileB.setSize(120, 200);
		// rightX 2 puts black at x=240 and white at x=360; rightX 3 swaps them.
		if(rightX == 2){
			this.blackTileB.setPosition(240, 0);
			this.whiteTileB.setPosition(360, 0);
		}
		else{
			this.blackTileB.setPosition(360, 0);
			this.whiteTileB.setPosition(240, 0);
		}
		this.addActor(this.blackTileB);
		this.addActor(this.whiteTileB);
		
		// Example: index 0 gives y=200 and index 4 gives y=1000.
		this.setPosition(0, 200 * (index + 1));
	}
	
	public Image getBlackTileA(){
		return this.blackTileA;
	}
	public Image getWhiteTileA(){
		return this.whiteTileA;
	}
	public Image getBlackTileB(){
		return this.blackTileB;
	}
	public Image getWhiteTileB(){
		return this.whiteTileB;
	}
	
	/**
	 * Only x positions change; every tile keeps y=0 inside the group. Unlike the TileRow4 and
	 * TileRow5 reset methods, this one returns nothing.
	 */
	public final void reset(int newIndex){
		int newLeftX = MathUtils.random(0, 1);
		int newRightX = MathUtils.random(2, 3);
		
		this.blackTileA.setName("blackA" + newIndex);
		this.whiteTileA.setName("whiteA" + newIndex);
		this.blackTileB.setName("blackB" + newIndex);
		this.whiteTileB.setName("whiteB" + newIndex);
		
		// Only the black tiles get their drawable reset, so one that was redrawn shows as black
		// again; white drawables are left as they are.
		this.blackTileA.setDrawable(UiFactory.createDrawable("blackStep"));
		this.blackTileB.setDrawable(UiFactory.createDrawable("blackStep"));
		
		if(newLeftX == 0){
			this.blackTileA.setX(0);
			this.whiteTileA.setX(120);
		}
		else{
			this.blackTileA.setX(120);
			this.whiteTileA.setX(0);
		}
		
		if(newRightX == 2){
			this.blackTileB.setX(240);
			this.whiteTileB.setX(360);
		}
		else{
			this.blackTileB.setX(360);
			this.whiteTileB.setX(240);
		}
		
		index = newIndex;
		this.setName("" + index);
		// Group position follows the same formula as the constructor, so a reset row sits where a
		// fresh row with newIndex would.
		this.setPosition(0, 200 * (index + 1));
	}
}
