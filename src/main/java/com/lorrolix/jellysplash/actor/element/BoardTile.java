/*
 * Builds one 58-pixel square of the board background from the level's element grid. The
 * constructor reads the neighbouring cells of that grid to set wall and corner flags, then stacks
 * texture layers made by createTileImage, which draw paints in order, each rotated about the tile
 * centre. Board rows count upward from the bottom while the grid's first array index counts
 * downward, so every lookup flips the row as getRows()-1-row. popAndScatter peels off one level:
 * it puts a fresh tile one level lower into the board's tile array and element grid, then hands
 * this tile to a physics body that flings it away and removes it from the scene.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.utils.Box2dHelper;
import com.lorrolix.common.utils.PhysicsActor;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏板块
 */
public final class BoardTile extends Actor {

	//记录该board tile在棋盘中的坐标
	int column;
	
	/**
	 * Counted from the bottom: row 0 is drawn at y 0 and maps to the last array row of the level's
	 * element grid.
	 */
	int row;
	//板块初始的层级
	int level;
	
	GameBoard board;
	
	/**
	 * True only for level -1, which marks a cell with no ground; such a tile still gets a border
	 * layer.
	 */
	public boolean empty;
	
	/**
	 * Each wall flag is true when that side is on the board edge or the neighbouring cell in the
	 * element grid holds "#".
	 */
	public boolean wallUp;
	public boolean wallDown;
	public boolean wallLeft;
	public boolean wallRight;
	
	/**
	 * Each corner flag is true at the matching board corner, when the diagonal cell across that
	 * corner holds "#", when the tile is on that side's board edge and its vertical neighbour
	 * holds "#", or when it is on the top or bottom row and its horizontal neighbour holds "#".
	 */
	public boolean cornerUpLeft;
	public boolean cornerUpRight;
	public boolean cornerDownLeft;
	public boolean cornerDownRight;
	
	/**
	 * Layers painted in list order by draw, ground first; set once by the constructor.
	 */
	List<TileImage> tileImages;
	
	public BoardTile(int column,int row,int level,GameBoard board){
		this.column=column;
		this.row=row;
		this.level=level;
		this.board=board;
		if(this.level==-1){
			empty=true;
		}else{
			empty=false;
		}
		
		// Rows of this array run top to bottom, so board row r is array index getRows()-1-r; with
		// 9 rows, row 0 reads aa[8].
		String[][] aa=this.board.getLevelData().getElementData();
		
		//look linked edges
		wallUp=isWallUp(column,row,aa);
		wallDown=isWallDown(column,row,aa);
		wallLeft=isWallLeft(column,row,aa);
		wallRight=isWallRight(column,row,aa);
		
		//look linked corners
		if(column==0&&row==board.getRows()-1){
			cornerUpLeft=true;
		}else if(column==0&&aa[board.getRows()-1-(row+1)][column].equals("#")){
			cornerUpLeft=true;
		}else if(row==board.getRows()-1&&aa[board.getRows()-1-row][column-1].equals("#")){
			cornerUpLeft=true;
		}else if(column>0&&row<board.getRows()-1&&aa[board.getRows()-1-(row+1)][column-1].equals("#")){
			cornerUpLeft=true;
		}
		
		// Same pattern mirrored to the right edge: exact corner, then the right edge with the cell
		// above, the top row with the cell to the right, then the diagonal.
		if(column==board.getColumns()-1&&row==board.getRows()-1){
			cornerUpRight=true;
		}else if(column==board.getColumns()-1&&aa[board.getRows()-1-(row+1)][column].equals("#")){
			cornerUpRight=true;
		}else if(row==board.getRows()-1&&aa[board.getRows()-1-row][column+1].equals("#")){
			cornerUpRight=true;
		}else if(column<board.getColumns()-1&&row<board.getRows()-1&&aa[board.getRows()-1-(row+1)][column+1].equals("#")){
			cornerUpRight=true;
		}
		
		// Mirrored downward: these read board row-1, which is array index getRows()-row.
		if(column==0&&row==0){
			cornerDownLeft=true;
		}else if(column==0&&aa[board.getRows()-1-(row-1)][column].equals("#")){
			cornerDownLeft=true;
		}else if(row==0&&aa[board.getRows()-1-row][column-1].equals("#")){
			cornerDownLeft=true;
		}else if(column>0&&row>0&&aa[board.getRows()-1-(row-1)][column-1].equals("#")){
			cornerDownLeft=true;
		}
		
		if(column==board.getColumns()-1&&row==0){
			cornerDownRight=true;
		}else if(column==board.getColumns()-1&&aa[board.getRows()-1-(row-1)][column].equals("#")){
			cornerDownRight=true;
		}else if(row==0&&aa[board.getRows()-1-row][column+1].equals("#")){
			cornerDownRight=true;
		}else if(column<board.getColumns()-1&&row>0&&aa[board.getRows()-1-(row-1)][column+1].equals("#")){
			cornerDownRight=true;
		}
		
		
		// Layers per level: -1 gets only a border; 0 gets the wall-shaped ground plus a flat
		// "tile0" overlay; 1 to 3 get the wall-shaped ground plus the matching "boardN" overlay.
		List<TileImage> newTiles=new ArrayList<TileImage>();
		if(this.level==-1){
			newTiles.add(createTileImage(-1));
		}else if(this.level==0){
			newTiles.add(createTileImage(0));
			TileImage tile=new TileImage();
			tile.region=UiFactory.findRegion("tile0");
			tile.rotation=0;
			newTiles.add(tile);
		}else if(this.level==1){
			newTiles.add(createTileImage(0));
			newTiles.add(createTileImage(1));
		}else if(this.level==2){
			newTiles.add(createTileImage(0));
			newTiles.add(createTileImage(2));
		}else if(this.level==3){
			newTiles.add(createTileImage(0));
			newTiles.add(createTileImage(3));
		}
		
		tileImages=newTiles;
		
		// Size is fixed at 58, so the centring offset (58-width)/2 is 0 and the tile sits at
		// (column*58, row*58); column 3, row 2 lands at (174, 116).
		this.setWidth(58.0F);
		this.setHeight(58.0F);
		// Origin at the centre, (29, 29), so actor scale and rotation act about the middle of the
		// tile.
		this.setOrigin(this.getWidth()/2, this.getHeight()/2);
		this.setX(column*58+(58.0F-this.getWidth())/2);
		this.setY(row*58+(58.0F-this.getHeight())/2);
	}
	
	/**
	 * The parameter shadows the field: the constructor passes 0 for the ground layer and the real
	 * level for the overlay. Other values than -1 to 3 yield null, but the constructor passes only
	 * -1 to 3.
	 */
	private TileImage createTileImage(int level){
		String[][] aa=board.getLevelData().getElementData();
		
		TileImage image=null;
		// Open means no wall. All four sides open gives tile5, three open gives tile4 turned
		// toward its shut side, two adjacent open sides give tile3, and anything else, such as
		// only up and down open, gives blank. Example: only the cell above is "#", so the first
		// test fails and the second picks tile4 at 180.
		if(level==-1){
			// border image chosen from the walls around an empty cell
			if(!isWallUp(column,row,aa)&&!isWallDown(column,row,aa)&&!isWallLeft(column,row,aa)&&!isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile5"),0);
			}else if(!isWallDown(column,row,aa)&&!isWallLeft(column,row,aa)&&!isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile4"),180);
			}else if(!isWallUp(column,row,aa)&&!isWallDown(column,row,aa)&&!isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile4"),-90);
			}else if(!isWallUp(column,row,aa)&&!isWallLeft(column,row,aa)&&!isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile4"),0);
			}else if(!isWallUp(column,row,aa)&&!isWallDown(column,row,aa)&&!isWallLeft(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile4"),90);
			}else if(!isWallDown(column,row,aa)&&!isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile3"),180);
			}else if(!isWallDown(column,row,aa)&&!isWallLeft(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile3"),90);
			}else if(!isWallUp(column,row,aa)&&!isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile3"),-90);
			}else if(!isWallUp(column,row,aa)&&!isWallLeft(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile3"),0);
			}else{
				image=new TileImage(UiFactory.findRegion("blank"),0);
			}
		}else if(level==0){
			// ground image chosen from the walls around the cell
			if(isWallLeft(column,row,aa)&&isWallUp(column,row,aa)&&isWallRight(column,row,aa)){
				// Three walls give tile2, rotated by the open side; four walls also stop here at
				// rotation 0.
				image=new TileImage(UiFactory.findRegion("tile2"),0);
			}else if(isWallUp(column,row,aa)&&isWallLeft(column,row,aa)&&isWallDown(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile2"),90);
			}else if(isWallLeft(column,row,aa)&&isWallDown(column,row,aa)&&isWallRight(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile2"),180);
			}else if(isWallDown(column,row,aa)&&isWallRight(column,row,aa)&&isWallUp(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile2"),-90);
			}else if(isWallLeft(column,row,aa)&&isWallUp(column,row,aa)){
				// Two adjacent walls give tile1, rotated by the corner. Example: column 0, row 0
				// with no "#" neighbours has walls only left and down, so it reaches the
				// left-and-down test and gets tile1 at 90.
				image=new TileImage(UiFactory.findRegion("tile1"),0);
			}else if(isWallRight(column,row,aa)&&isWallUp(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile1"),-90);
			}else if(isWallLeft(column,row,aa)&&isWallDown(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile1"),90);
			}else if(isWallRight(column,row,aa)&&isWallDown(column,row,aa)){
				image=new TileImage(UiFactory.findRegion("tile1"),180);
			}else{
				// No walls, one wall or only opposite walls all use the plain tile.
				image=new TileImage(UiFactory.findRegion("tile"),0);
			}
		}else if(level==1){
			image=new TileImage(UiFactory.findRegion("board1"),0);
		}else if(level==2){
			image=new TileImage(UiFactory.findRegion("board2"),0);
		}else if(level==3){
			image=new TileImage(UiFactory.findRegion("board3"),0);
		}
		return image;
	}
	
	/**
	 * An edge check comes first and returns true, so the neighbour lookup never steps outside the
	 * array.
	 */
	private boolean isWallLeft(int column,int row,String[][] aa){
		boolean success=false;
		if(column==0){
			success=true;
		}else if(aa[board.getRows()-1-row][column-1].equals("#")){
			success=true;
		}
		return success;
	}
	
	private boolean isWallRight(int column,int row,String[][] aa){
		boolean success=false;
		if(column==board.getColumns()-1){
			success=true;
		}else if(aa[board.getRows()-1-row][column+1].equals("#")){
			success=true;
		}
		return success;
	}
	
	/**
	 * Up reads board row+1, which is array index getRows()-2-row.
	 */
	private boolean isWallUp(int column,int row,String[][] aa){
		boolean success=false;
		if(row==board.getRows()-1){
			success=true;
		}else if(aa[board.getRows()-1-(row+1)][column].equals("#")){
			success=true;
		}
		return success;
	}
	
	private boolean isWallDown(int column,int row,String[][] aa){
		boolean success=false;
		if(row==0){
			success=true;
		}else if(aa[board.getRows()-1-(row-1)][column].equals("#")){
			success=true;
		}
		return success;
	}
	
	public final int getLevel() {
		return level;
	}
	
	/**
	 * Only a tile above level 0 is replaced by one a level lower, stored in the board's tile array
	 * at [row][column] and added to the element grid. A level-0 tile is scattered without a
	 * successor.
	 */
	public final void popAndScatter(){
		if(level>0){
			BoardTile newTile=new BoardTile(column,row,level-1,board);
			board.getTiles()[row][column]=newTile;
			board.getElementGrid().addActor(newTile);
		}
		// scatter tile by PhysicsActor
		PhysicsActor ma = new PhysicsActor();
		ma.setActor(this);
		ma.removeWhenBelowScreen();
		
		ma.setAngularVelocity(MathUtils.random(5.0F, 15.0F));

		float leftSpeed = MathUtils.random(-10.0F, -5.0F);
		float rightSpeed = MathUtils.random(5.0F, 10.0F);
		// The random side means no tile leaves with a sideways speed between -5 and 5.
		float speedX = MathUtils.randomBoolean() ? leftSpeed : rightSpeed;
		// vertical speed
		float speedY = MathUtils.random(12.0F, 18.0F);
		
		ma.setVelocityX(speedX);
		ma.setVelocityY(speedY);

		ma.setCallback(new TileRemoveCallback(this));
		
		Box2dHelper.addBody(ma);
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Each layer is drawn 58 by 58 at the tile position, rotated about the fixed centre (29,
		// 29) by its own rotation; the actor's scale and rotation are not applied to the layers.
		for(TileImage image:tileImages){
			batch.draw(image.region,getX(), getY(), 
					29.0F,29.0F, 
					58.0F, 58.0F,1, 1, image.rotation);
		}
		super.draw(batch, parentAlpha);
	}

	
}
