/*
 * Builds the board's floor and frame from level data in three passes: one BoardTile per cell, then
 * border strips and outer corners around non-empty tiles, then inner corner pieces inside empty
 * tiles. The later passes read the wall, corner and empty flags of tiles made in the first, so the
 * order matters. Each piece is added to this group in turn, so later pieces draw above earlier
 * ones.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.element.BoardTile;
import com.lorrolix.jellysplash.entity.LevelData;

//盘面底板与边框
public final class ElementGrid extends Group{
	/**
	 * Indexed [y][x] with y counted from the bottom, so the last row of the level data is
	 * cells[0].
	 */
	private BoardTile[][] cells;
	public ElementGrid(LevelData ld,GameBoard stage){
		int columns=stage.cols;
		int rows=stage.rows;
		cells=new BoardTile[rows][];
		String[][] eles = ld.getElementData();
		
		//添加地板
		for(int y1=0;y1<rows;y1++){
			// Flips row order: with 9 data rows, data row 0 fills cells[8]. A string row shorter
			// than columns leaves its trailing slots null.
			cells[eles.length-1-y1]=new BoardTile[columns];
			String[] row=eles[y1];
			for(int x1=0;x1<row.length;x1++){
				int channel=eles.length-1-y1;
				String ele=row[x1];
				// Any code other than those below keeps level 0; "#" gives -1 and a, b, c give 1,
				// 2, 3.
				int level=0;
				if("#".equals(ele)){
					level=-1;
				}else{
					// Keeps only the text after the first slash when the slash is not the first
					// character, so "X/b" gives level 2 while "/b" stays as it is and gives 0.
					if(ele.indexOf("/")>0){
						ele=ele.substring(ele.indexOf("/")+1);
					}
					if("a".equals(ele)){
						level=1;
					}else if("b".equals(ele)){
						level=2;
					}else if("c".equals(ele)){
						level=3;
					}
				}
				BoardTile cell=new BoardTile(x1,channel,level,stage);
				cells[eles.length-1-y1][x1]=cell;
				addActor(cell);
			}
		}

		//添加边框与外角
		for(int y=0;y<rows;y++){
			String[] row=eles[y];
			for(int x=0;x<row.length;x++){
				BoardTile cell=cells[eles.length-1-y][x];
				// Each wall flag on the tile adds a 58 by 13 strip just outside that edge.
				if(!cell.empty){
					if(cell.wallUp){
						Image frameLine=UiFactory.createImage("frameLine");
						frameLine.setSize(58,13);
						frameLine.setPosition(cell.getX(),cell.getY()+cell.getHeight());
						addActor(frameLine);
					}
					if(cell.wallDown){
						Image frameLine=UiFactory.createImage("frameLine");
						frameLine.setSize(58,13);
						// Rotating about the centre flips the strip in place, so the position set
						// next puts it right below the tile.
						frameLine.setOrigin(frameLine.getWidth()/2,frameLine.getHeight()/2);
						frameLine.setRotation(180);
						frameLine.setPosition(cell.getX(),cell.getY()-frameLine.getHeight());
						addActor(frameLine);
					}
					if(cell.wallLeft){
						Image frameLine=UiFactory.createImage("frameLine");
						frameLine.setSize(58,13);
						// With the default bottom-left origin, a 90-degree turn makes the strip
						// run up the left edge, its 13-unit thickness lying outside to the left.
						frameLine.setRotation(90);
						frameLine.setPosition(cell.getX(),cell.getY());
						addActor(frameLine);
					}
					if(cell.wallRight){
						Image frameLine=UiFactory.createImage("frameLine");
						frameLine.setSize(58,13);
						frameLine.setRotation(270);
						frameLine.setPosition(cell.getX()+cell.getWidth(),cell.getY()+cell.getHeight());
						addActor(frameLine);
					}
					// An outer corner fills the 13 by 13 square where two strips meet diagonally
					// outside the tile; it needs both walls and the tile's matching corner flag.
					if(cell.wallLeft && cell.wallUp && cell.cornerUpLeft){
						Image outerCorner=UiFactory.createImage("outCorner");
						outerCorner.setSize(13,13);
						outerCorner.setPosition(cell.getX()-outerCorner.getWidth(),cell.getY()+cell.getHeight());
						addActor(outerCorner);
					}
					if(cell.wallRight && cell.wallUp && cell.cornerUpRight){
						Image outerCorner=UiFactory.createImage("outCorner");
						outerCorner.setSize(13,13);
						outerCorner.setOrigin(outerCorner.getWidth()/2, outerCorner.getHeight()/2);
						outerCorner.setRotation(270);
						outerCorner.setPosition(cell.getX()+cell.getWidth(),cell.getY()+cell.getHeight());
						addActor(outerCorner);
					}
					if(cell.wallLeft && cell.wallDown && cell.cornerDownLeft){
						Image outerCorner=UiFactory.createImage("outCorner");
						outerCorner.setSize(13,13);
						outerCorner.setOrigin(outerCorner.getWidth()/2, outerCorner.getHeight()/2);
						outerCorner.setRotation(90);
						outerCorner.setPosition(cell.getX()-outerCorner.getWidth(),cell.getY()-outerCorner.getHeight());
						addActor(outerCorner);
					}
					if(cell.wallRight && cell.wallDown && cell.cornerDownRight){
						Image outerCorner=UiFactory.createImage("outCorner");
						outerCorner.setSize(13,13);
						outerCorner.setOrigin(outerCorner.getWidth()/2, outerCorner.getHeight()/2);
						outerCorner.setRotation(180);
						outerCorner.setPosition(cell.getX()+cell.getWidth(),cell.getY()-outerCorner.getHeight());
						addActor(outerCorner);
					}
				}
			}
		}
		
		//添加内角
		for(int y=0;y<rows;y++){
			String[] row=eles[y];
			for(int x=0;x<row.length;x++){
				BoardTile cell=cells[eles.length-1-y][x];
				// Inner corners go inside empty cells, one in each corner whose two sides both
				// lack a wall flag; the rotation picks the corner it faces.
				if(cell.empty){
					if(!cell.wallLeft && !cell.wallUp){
						Image innerCorner=UiFactory.createImage("inCorner");
						innerCorner.setSize(13,13);
						innerCorner.setOrigin(innerCorner.getWidth()/2, innerCorner.getHeight()/2);
						innerCorner.setPosition(cell.getX(),cell.getY()+cell.getHeight()-innerCorner.getHeight());
						innerCorner.setRotation(180);
						addActor(innerCorner);
					}
					if(!cell.wallRight && !cell.wallUp){
						Image innerCorner=UiFactory.createImage("inCorner");
						innerCorner.setSize(13,13);
						innerCorner.setOrigin(innerCorner.getWidth()/2, innerCorner.getHeight()/2);
						innerCorner.setPosition(cell.getX()+cell.getWidth()-innerCorner.getWidth(),cell.getY()+cell.getHeight()-innerCorner.getHeight());
						innerCorner.setRotation(90);
						addActor(innerCorner);
					}
					if(!cell.wallLeft && !cell.wallDown){
						Image innerCorner=UiFactory.createImage("inCorner");
						innerCorner.setSize(13,13);
						innerCorner.setOrigin(innerCorner.getWidth()/2, innerCorner.getHeight()/2);
						innerCorner.setPosition(cell.getX(),cell.getY());
						innerCorner.setRotation(270);
						addActor(innerCorner);
					}
					if(!cell.wallRight && !cell.wallDown){
						Image innerCorner=UiFactory.createImage("inCorner");
						innerCorner.setSize(13,13);
						innerCorner.setPosition(cell.getX()+cell.getWidth()-innerCorner.getWidth(),cell.getY());
						addActor(innerCorner);
					}
				}
			}
		}
		
	}
	/**
	 * Returns the internal array itself, bottom row first, so callers share it.
	 */
	public final BoardTile[][] getCells() {
		return cells;
	}
}
