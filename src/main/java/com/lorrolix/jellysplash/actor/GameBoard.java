/*
 * Runs one match-three level on a fixed board of 9 rows and 8 columns. Element actors sit in
 * grid[y][x] with row 0 at the bottom, and tile and fence images are drawn with them. A tap or
 * drag leads to swap, whose animation ends in a SwapCheckTask; clears run through resolveClear and
 * removeGroup into the removing list. When removeElement empties that list, settle drops and
 * spawns elements into the settling list, and the last landing reported to onElementLanded calls
 * onSettled, which resolves a cascade or reaches onIdle to collect goals and packs, shuffle a
 * stuck board or judge the level. The idle flag is true only while the board waits for input; it
 * gates props and shuffling.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.ui.bezier.BezierAction;
import com.lorrolix.common.ui.image.ImageBurst;
import com.lorrolix.common.utils.Box2dHelper;
import com.lorrolix.common.utils.GeometryUtils;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.element.BoardTile;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.actor.element.ElementType;
import com.lorrolix.jellysplash.actor.element.FlowerElement;
import com.lorrolix.jellysplash.actor.element.FrozenElement;
import com.lorrolix.jellysplash.component.MagicPropView;
import com.lorrolix.jellysplash.component.MagicPropsBar;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.component.StepCounterView;
import com.lorrolix.jellysplash.component.TargetBoard;
import com.lorrolix.jellysplash.component.TargetElementView;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.LevelData;
import com.lorrolix.jellysplash.entity.LevelState;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;
import com.lorrolix.jellysplash.entity.PassCondition;
import com.lorrolix.jellysplash.help.HelpOverlay;
import com.lorrolix.jellysplash.util.BannerEffects;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.jellysplash.util.MatchFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 游戏棋盘 */
public final class GameBoard extends Group {
	/**
	 * Indexed [y][x] with y = 0 as the bottom row and rows - 1 as the top row where new elements
	 * enter; a null cell is a hole waiting to be filled by settle.
	 */
	Element[][] grid;
	/**
	 * Draws the tile cells; its getCells array is shared as tiles, so tile levels changed here
	 * show up there.
	 */
	ElementGrid elementGrid;
	/**
	 * Supplies the collect bar, the props bar and the result callback; it must be set through
	 * setHost before act or any clear runs.
	 */
	BoardHost host;
	/**
	 * True only while the board rests and waits for input: canUseProp returns it and shuffleBoard
	 * does nothing without it. Every clear, refill or collect animation sets it to false first.
	 */
	boolean idle;
	Element firstSelected;
	Element secondSelected;
	/**
	 * swapFrom and swapTo are read by pickCenterIndex to put new magic on a swapped cell, and
	 * removeElement resets both to null once removing empties.
	 */
	GridPosition swapFrom;
	GridPosition swapTo;
	/** 连消 */
	int combo;
	/** 上次操作时间 */
	long lastActionTime;
	/** 最后一次提示的时间 */
	long lastHintTime;
	/** 上次道具提示时间 */
	long lastPropTime;
	/** 格子底块 */
	BoardTile tiles[][];
	/** 是否正在交换 */
	boolean swapping;
	/** 格子行数 */
	int rows;
	/** 格子列数 */
	int cols;
	/** 是否拖动交换方块 */
	boolean dragSwap;
	/** 是否已结束 */
	boolean finished;
	/** 是否加过赠送时间 */
	boolean rewardGiven;
	/**
	 * Supplied through setLevelState; act, onIdle and every counter update read it, so it must be
	 * set before the board acts.
	 */
	LevelState levelState;
	PassCondition passCondition;
	long startTime;
	LevelData levelData;

	/**
	 * Field initializers run before this body even though the list and map fields are declared
	 * below it, so the clear calls here act on empty collections.
	 */
	public GameBoard(LevelData levelData) {
		this.levelData = levelData;
		passCondition = levelData.getPassCondition();
		
		//求行数列数
		rows = 9;
		cols = 8;
		
		//队列
		pendingGroups.clear();
		removing.clear();
		settling.clear();

		//时间
		startTime = System.currentTimeMillis();

		idle = false;
		finished = false;
		rewardGiven = false ;
		combo = 1;
		lastActionTime = System.currentTimeMillis();
		lastHintTime = System.currentTimeMillis();
		lastPropTime = System.currentTimeMillis();

		pendingGroups.clear();
		removing.clear();
		settling.clear();
		columnTop.clear();
		spawnCount.clear();
		fecensImages.clear();
		
		//格子底
		elementGrid = new ElementGrid(levelData, this);
		// tiles is the same array elementGrid draws, so countTile's changes show on screen.
		tiles = elementGrid.getCells();
		addActor(elementGrid);
		//初始化
		initGrid(this.levelData);
		// Fences are added after the first elements, so scene2d draws them above those elements.
		initFecens(this.levelData);

		// Each cell is 58 pixels square, giving a group of 8 * 58 = 464 by 9 * 58 = 522 pixels.
		setWidth(cols*58);
		setHeight(rows*58);

		// Must follow initGrid, because it reads grid to find each column's highest non-blank row.
		initColumnTops();
	}

	/**
	 * Groups waiting for resolveClear, which drains them from the front; onSettled and the
	 * removeOne prop replace the whole list.
	 */
	List<List<Element>> pendingGroups = new ArrayList<List<Element>>();
	/**
	 * Elements whose explosion is running; clearElement uses it as a set, and when removeElement
	 * empties it the board refills.
	 */
	List<Element> removing = new ArrayList<Element>();
	/**
	 * Elements animating into their cells; each landing removes one entry and the last one
	 * triggers onSettled, so an element must appear here at most once.
	 */
	List<Element> settling = new ArrayList<Element>();
	/**
	 * Highest non-blank row per column at construction; spawnAt stacks new elements above it.
	 */
	Map<Integer, Integer> columnTop = new HashMap<Integer, Integer>();
	/**
	 * Elements spawned per column since the last clear; spawnAt uses it to stack start positions,
	 * and removeElement clears it.
	 */
	Map<Integer, Integer> spawnCount = new HashMap<Integer, Integer>();
	List<Element> highlighted = new ArrayList<Element>();
	/**
	 * Keyed by the same "x1,y1,x2,y2" strings as the level's fence list, so swap can find the
	 * fence that blocked it.
	 */
	Map<String, Image> fecensImages = new HashMap<String, Image>(4);
	/**
	 * Null when the level has no tutorial or once onIdle finds no further step.
	 */
	HelpOverlay helpOverlay;

	/**
	 * Copies each element with copy() and leaves empty cells null, so shuffleElements can try
	 * arrangements without touching the live grid or its actors.
	 */
	private Element[][] copyGrid() {
		Element[][] r = new Element[rows][];
		for (int rowNum = 0; rowNum < rows; rowNum++) {
			r[rowNum] = new Element[cols];
			for (int i = 0; i < r[rowNum].length; i++) {
				if(grid[rowNum][i]!=null){
					r[rowNum][i] = grid[rowNum][i].copy();
				}
			}
		}
		return r;
	}

	/** 交换 */
	private void swap(final Element e1, final Element e2, final boolean byPlayer) {
		//判断是否有栅栏阻隔
		String posKey = MatchFinder.findPairKey(e1, e2, levelData.getFecensList());
		if (posKey != null) {
			Image i = fecensImages.get(posKey);
			if (i != null) {
				i.clearActions();
				i.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
			}
			SoundPlayer.play("sound.swap.failure");
			return;
		}
		if(byPlayer){
			SoundPlayer.play("sound.swap");
		}
		// While a swap is in progress, a new call is dropped; with byPlayer true the swap sound
		// has already played.
		if(swapping){
			return;
		}else{
			swapping = true;	
		}

		// The old cell and pixel positions are saved first, because the grid writes below index by
		// the old cells after the elements' own coordinates have changed.
		int e1x = e1.getPosX();
		int e1y = e1.getPosY();
		float e1px = e1.getX();
		float e1py = e1.getY();
		
		int e2x = e2.getPosX();
		int e2y = e2.getPosY();
		float e2px = e2.getX();
		float e2py = e2.getY();
		
		//先交换格子数据和坐标
		e1.setPosX(e2x);
		e1.setPosY(e2y);
		e2.setPosX(e1x);
		e2.setPosY(e1y);
		grid[e1y][e1x]= e2;
		grid[e2y][e2x]= e1;
		
		//再交换位置
		e1.addAction(Actions.parallel(
				Actions.moveTo(e2px,e2py, 0.2f)
				,Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f))
		));
		
		// Only e2 carries the check. Both moves take 0.2 s, so the check runs once, after both
		// elements arrive.
		e2.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveTo(e1px,e1py, 0.2f)
						,Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.1f),Actions.scaleTo(1.0f,1.0f,0.1f))
				)
				,Actions.run(new SwapCheckTask(this, byPlayer, e1, e2))
		));
	}

	/**
	 * Each key is "x1,y1,x2,y2" for two neighbouring cells, and the 12 by 58 image is placed on
	 * their shared edge.
	 */
	private void initFecens(LevelData data) {
		List<String> fecensList = data.getFecensList();
		if (fecensList != null && fecensList.size() > 0) {
			for (String k : fecensList) {
				String[] coords = k.split(",");
				int x1 = Integer.parseInt(coords[0]);
				int y1 = Integer.parseInt(coords[1]);
				int x2 = Integer.parseInt(coords[2]);
				int y2 = Integer.parseInt(coords[3]);

				Image image = UiFactory.createImage("fecens");
				image.setSize(12, 58);
				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

				// Same-row neighbours get an upright fence centred on the vertical edge, for
				// example x1 = 2 gives x = 3 * 58 - 6 = 168.
				if (y1 == y2) {
					image.setPosition((x1 + 1) * 58 - image.getWidth() / 2,
							y1 * 58);
				} else if (x1 == x2) {
					image.setPosition(x1 * 58 + 29 - image.getWidth() / 2,
							(y1 + 1) * 58 - image.getHeight() / 2);
					image.setRotation(90);
				}
				addActor(image);
				fecensImages.put(k, image);
			}
		}
	}

	/**
	 * First repeats spawnOne until nothing falls straight down or spawns. Then it looks for an
	 * empty cell, scanning columns left to right and rows from the bottom, that has a solid
	 * element diagonally above it; that element slides down, straight falls run again and the scan
	 * restarts. newElementCode is passed to every spawn in this call; null means the default "@".
	 */
	private void settle(String newElementCode) {
		while (spawnOne(newElementCode)) {
			
		}
		while (true) {
			boolean changed = false;
			outer:
			for (int x = 0; x < cols; x++) {
				for (int y = 0; y < rows - 1; y++) {
					if (grid[y][x]==null) {
						if (x - 1 >= 0 && grid[y + 1][x - 1] != null && grid[y + 1][x - 1].isSolid() ) {
							if (x + 1 < cols && grid[y + 1][x + 1] != null && grid[y+1][x+1].isSolid()
									) {
								// When both diagonal neighbours are solid, a random one of the two
								// slides into the cell.
								if (MathUtils.randomBoolean()) {
									Element e = grid[y + 1][x - 1];

									//修改坐标
									e.setPosY(y);
									e.setPosX(x);

									//修改数组
									grid[y][x] = e;
									grid[y + 1][x - 1] = null;
									e.moveToGrid();
									// The contains check keeps each element in settling once; a
									// duplicate would never be removed by onElementLanded, and
									// onSettled would never run.
									if(!settling.contains(e)){
										settling.add(e);
									}

									while (spawnOne(newElementCode)) { //新方块进入
									}
									changed = true;
									break outer;
								} else {
									Element e = grid[y + 1][x + 1];
									//修改坐标
									e.setPosY(y);
									e.setPosX(x);

									//修改数组
									grid[y][x] = e;
									grid[y + 1][x + 1] = null;
									e.moveToGrid();
									if(!settling.contains(e)){
										settling.add(e);
									}

									while (spawnOne(newElementCode)) { //新方块进入
									}
									changed = true;
									break outer;
								}
							} else {
								Element e = grid[y + 1][x - 1];
								//修改坐标
								e.setPosY(y);
								e.setPosX(x);

								//修改数组
								grid[y][x] = e;
								grid[y + 1][x - 1] = null;
								e.moveToGrid();
								if(!settling.contains(e)){
									settling.add(e);
								}

								while (spawnOne(newElementCode)) { //新方块进入
								}
								changed = true;
								break outer;
							}
						} else if (x + 1 < cols && grid[y + 1][x + 1] != null && grid[y + 1][x + 1].isSolid() //右半边
								) {
							Element e = grid[y + 1][x + 1];

							//修改坐标
							e.setPosY(y);
							e.setPosX(x);

							//修改数组
							grid[y][x] = e;
							grid[y + 1][x + 1] = null;
							e.moveToGrid();
							if(!settling.contains(e)){
								settling.add(e);
							}

							while (spawnOne(newElementCode)) { //新方块进入
							}
							changed = true;
							break outer;
						}
					}
				}
			}
			// When nothing moved, any elements already settling are bounced; their completion
			// reaches onElementLanded, which calls onSettled once the last one finishes. onSettled is
			// called directly only when no element moved at all.
			if (!changed) {
				if (settling != null && settling.size() > 0) {
					for (Element e : settling) {
						e.bounce();
					}
				} else {
					onSettled();
				}
				return;
			}
		}
	}

	/**
	 * Skips empty cells; the elements found are marked active and kept in highlighted so
	 * clearHighlight can turn them off again.
	 */
	private void highlightPositions(List<GridPosition> highlightPositions) {
		highlighted.clear();
		if (highlightPositions.size() > 0) {
			for (int i = 0; i < highlightPositions.size(); i++) {
				GridPosition gridPosition = highlightPositions.get(i);
				int x = gridPosition.getPosX();
				int y = gridPosition.getPosY();

				Element e = grid[y][x];
				if (e != null) {
					highlighted.add(e);
					e.setActive(true);
				}
			}
		}
	}

	/**
	 * The move counter is reduced only when skipMove is false and the level has a move limit.
	 * onSettled passes true for cascades, so chained clears never cost an extra move; the
	 * removeOne prop passes false.
	 */
	final void resolveClear(boolean skipMove) {
		// Clears the tutorial highlight and sets idle to false, so props stay locked until the
		// board settles again.
		clearHighlight();
		idle = false;
		//播放连击音效
		int eliminate = combo;
		if(eliminate > 8){
			eliminate = 8;
		}
		SoundPlayer.play("sound.eliminate"+eliminate);
		//消除中
		while (pendingGroups.size() > 0) {
			List<Element> group = pendingGroups.remove(0);
			removeGroup(group);
		}
		if (!skipMove && levelData.getPassCondition().getMoveLimitCount() > 0) {
			consumeMove();
		}
	}

	/**
	 * group must not be empty, since its first element decides between the egg and the normal
	 * rules.
	 */
	private void removeGroup(List<Element> group) {
		Element firstO = group.get(0);
		// Eggs: a single egg cracks where it is; in a group, every member gets the centre's
		// position as gridPosition and only the centre is marked crash, and all members are
		// cleared.
		if (firstO.getElementType() == ElementType.egg || firstO.getElementType() == ElementType.halfEgg) {
			if (group.size() == 1) {
				if (firstO.getElementType() == ElementType.egg ||firstO.getElementType() == ElementType.halfEgg) {
					firstO.getProperties().put("crash", true);
					firstO.getProperties().put("gridPosition", new GridPosition(firstO.getPosX(), firstO.getPosY()));
				}
				clearElement(firstO);
				countTile(firstO);
			} else {
				int elementCenter = pickCenterIndex(group);
				Element center = group.get(elementCenter);
				center.getProperties().put("crash", true);
				for (int v = 0; v < group.size(); v++) {
					Element e = group.get(v);
					e.getProperties().put("gridPosition", new GridPosition(center.getPosX(), center.getPosY()));
					clearElement(e);
					countTile(e);
				}
				SoundPlayer.play("sound.egg.crash");
			}
		} else {
			// A normal group of up to three is cleared in full. In a larger group, the centre is
			// not cleared and gets a magic instead.
			if (group.size() <= 3) {
				for (int v = 0; v < group.size(); v++) {
					Element e = group.get(v);
					clearElement(e);
					countTile(e);
				}
			} else if (group.size() > 3) {
				//判断是横向的，还是纵向的
				int elementCenter = pickCenterIndex(group);

				for (int v = 0; v < group.size(); v++) {
					Element e = group.get(v);
					if (elementCenter == v) {
						Magic.MagicType magicType = Magic.MagicType.horizontal;
						// Four in a row gives vertical, four in a column gives horizontal; five in
						// a row or a column gives same, and five in any other shape gives grid.
						// Six or more gives addTime on timed levels and cross otherwise.
						if (group.size() == 4) {
							if (MatchFinder.isSameRow(group)) {
								magicType = Magic.MagicType.vertical;
							} else {
								magicType = Magic.MagicType.horizontal;
							}
						} else if (group.size() == 5) {
							if (MatchFinder.isSameRow(group)) {
								magicType = Magic.MagicType.same;
							} else {
								int col = group.get(0).getPosX();
								boolean isSameCol = true;
								for (Element e1 : group) {
									if (col != e1.getPosX()) {
										isSameCol = false;
										break;
									}
								}

								if (!isSameCol) {
									magicType = Magic.MagicType.grid;
								} else {
									magicType = Magic.MagicType.same;
								}
							}
						} else {
							if (passCondition.getTimeLimitSeconds() > 0) {
								magicType = Magic.MagicType.addTime;
							} else {
								magicType = Magic.MagicType.cross;
							}
						}

						e.setMagic(Magic.createMagic(e, magicType));
						SoundPlayer.play("sound.create.super.element");
					} else {
						clearElement(e);
						countTile(e);
					}
				}
			}
		}
	}

	/**
	 * Makes at most one change per call and returns true, so callers loop until it returns false.
	 * It finds the lowest, leftmost empty cell and fills it: a cell in the top row gets a new
	 * element, a solid element directly above drops one row, or a new element is spawned when
	 * everything above in the column is null or blank.
	 */
	private boolean spawnOne(String newElementCode) {
		boolean changed = false;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				if (grid[y][x]==null) {
					//最顶行是空格
					if (y == rows - 1) {
						Element e = spawnAt(x, y, newElementCode);
						addActor(e);
						grid[y][x] = e;

						// A new element cannot already be in settling, so no contains check is
						// needed here.
						settling.add(e);
						e.moveToGrid();

						return true;
					} else if (y < rows - 1) {
						if (grid[y+1][x]!=null && grid[y+1][x].isSolid()) {

							Element e = grid[y+1][x];

							//移除记录
							grid[y + 1][x] = null;
							grid[y][x] = e;
							//修改坐标
							e.setPosX(x);
							e.setPosY(y);

							e.moveToGrid();
							if(!settling.contains(e)){
								settling.add(e);
							}
							return true;
						} else {

							//判断是否应该新增方块
							boolean spawn = true;
							if (y != rows - 1) {
								for (int yyy = y + 1; yyy < rows; yyy++) {
									if(grid[yyy][x] == null){
										continue;
									}
									if (grid[yyy][x].getElementType() != ElementType.blank) {
										spawn = false;
										break;
									}
								}
							}
							// A non-blank element above that cannot fall keeps the cell empty
							// here; settle's diagonal pass may fill it later.
							if (spawn) {
								Element e = spawnAt(x, y, newElementCode);
								addActor(e);
								grid[y][x]= e;

								settling.add(e);
								e.moveToGrid();

								return true;
							}
						}
					}
				}
			}
		}
		return changed;
	}

	/**
	 * The centre must be an element without magic, so magic already in the group is not
	 * overwritten. Without such magic, one of the two swapped cells (swapFrom or swapTo) is preferred.
	 * Otherwise a random member is chosen; the random range is inclusive at both ends.
	 */
	private int pickCenterIndex(List<Element> group) {
		boolean hasSuperMagic = false;
		for (Element m : group) {
			if (isSuperMagic(m) || isBlockingMagic(m)) {
				hasSuperMagic = true;
				break;
			}
		}

		if (hasSuperMagic) {
			for (int v = 0; v < group.size(); v++) {
				Element e = group.get(v);
				if (!isSuperMagic(e) && !isBlockingMagic(e)) {
					return v;
				}
			}
		} else {
			if (swapFrom != null && swapTo != null) {
				for (int v = 0; v < group.size(); v++) {
					Element e = group.get(v);
					if (e.getPosX() == swapFrom.getPosX() && e.getPosY() == swapFrom.getPosY()) {
						return v;
					} else if (e.getPosX() == swapTo.getPosX() && e.getPosY() == swapTo.getPosY()) {
						return v;
					}
				}
			}
		}

		// Also reached for cascades, where the swapped cells are not in the group, and when every
		// member already has magic; in that case a random member is still returned.
		return MathUtils.random(0, group.size() - 1);
	}

	public static void reserved(){
		
	}

	/** 无敌技能的魔法 */
	private static boolean isSuperMagic(Element m) {
		return m.getMagic() != null && (m.getMagic().getMagicType() == MagicType.horizontal ||
				m.getMagic().getMagicType() == MagicType.vertical ||
				m.getMagic().getMagicType() == MagicType.grid ||
				m.getMagic().getMagicType() == MagicType.same ||
				m.getMagic().getMagicType() == MagicType.cross ||
				m.getMagic().getMagicType() == MagicType.pack ||
				m.getMagic().getMagicType() == MagicType.addTime ||
				m.getMagic().getMagicType() == MagicType.addTime);
	}

	/** 阻挡技能的魔法 */
	private static boolean isBlockingMagic(Element m) {
		return m.getMagic() != null && (m.getMagic().getMagicType() == MagicType.binding ||
				m.getMagic().getMagicType() == MagicType.vine ||
				m.getMagic().getMagicType() == MagicType.frozen);
	}

	/**
	 * An element in two overlapping groups is exploded, and its magic activated, only once,
	 * because the second call finds it already in removing.
	 */
	private void clearElement(Element e) {
		if(!removing.contains(e)){
			removing.add(e);
		}else{
			return;
		}

		e.explode();
		Magic magic = e.getMagic();
		if (magic != null) {
			magic.activate();
		}
	}

	/** 消除方块 */
	private void countTile(Element e) {
		// These types leave the tile under them untouched.
		if (e.getElementType() == ElementType.ice ||
				e.getElementType() == ElementType.egg ||
				e.getElementType() == ElementType.halfEgg || 
				e.getElementType() == ElementType.stone ||
				e.getElementType() == ElementType.staticGrower) {
			return;
		}
		
		//消除方块
		BoardTile boardTile  = tiles[e.getPosY()][e.getPosX()];
		
		int origLevel = boardTile.getLevel();
		
		// Each hit removes one tile level; only the hit that takes a level-1 tile to nothing
		// counts toward a remaining "TILE" target and adds 1 to the level's "TILE" tally.
		if(origLevel > 0){
			boardTile.popAndScatter();
			if(origLevel == 1){
				Map<String, TargetElementView> collectViews = host.getCollectBar().getElementItems();
				if (collectViews != null && collectViews.size() > 0) {
					TargetElementView collectView = collectViews.get("TILE");
					if (collectView != null && collectView.getCount() > 0) {
						collectView.setCount(collectView.getCount() - 1);

						Map<String, Integer> collectResult = levelState.getCollectElementMap();
						if (collectResult.get("TILE") == null) {
							collectResult.put("TILE", 1);
						} else {
							collectResult.put("TILE",
									collectResult.get("TILE") + 1);
						}
					}
				}
			}
		}
	}

	/**
	 * True when every cell below in the same column is null or blank, and always true on row 0;
	 * for example, a goal at y = 2 above a blank cell and an empty cell returns true.
	 */
	private boolean isClearBelow(Element elem) {
		boolean clearBelow = false;
		//下方是空白
		if (elem.getPosY() != 0) {
			for (int y = 0; y < elem.getPosY(); y++) {
				Element e = grid[y][elem.getPosX()];
				if (e != null && e.getElementType() != ElementType.blank) {
					clearBelow = false;
					break;
				}
				
				clearBelow = true;
			}
		} else {
			clearBelow = true;
		}
		return clearBelow;
	}

	/**
	 * Acts only while a tutorial exists; otherwise highlighted is left as it is.
	 */
	private void clearHighlight() {
		if (helpOverlay != null) {
			if (highlighted.size() > 0) {
				for (Element h : highlighted) {
					h.setActive(false);
				}
			}
			highlighted.clear();
		}
	}

	/**
	 * Records the highest non-blank row of each column, which spawnAt uses as the base for where
	 * new elements start.
	 */
	private void initColumnTops() {
		for (int x = 0; x < cols; x++) {
			for (int y = rows - 1; y >= 0; y--) {
				if (grid[y][x] != null && grid[y][x].getElementType() != ElementType.blank) {
					columnTop.put(x, y);
					break;
				}
			}
		}
	}

	/**
	 * idle is set to true before a possible shuffle, because shuffleBoard does nothing unless idle
	 * is true. A match found here is a cascade: it raises combo and does not use a move.
	 */
	private void onSettled() {
		//方块降落声
		SoundPlayer.play("sound.drop");
		//方块降落声
		SoundPlayer.play("sound.drop");
		//消除
		idle = true;
		// Reached after the last settling element lands, or directly from settle when nothing
		// moved.
		List<List<Element>> groups = MatchFinder.findMatches(grid);

		if (MatchFinder.isNotEmpty(groups)) {
			pendingGroups = groups;
			// combo starts at 1 for the player's own clear, so after two cascades it is 3 and the
			// banner shows before StartTurnTask.
			combo ++;
			resolveClear(true);	//防止多加
		} else {
			//显示连消跳高分动画
			if(combo >= 3){
				idle = false;
				BannerEffects.showContinuousMatchBanner(this, combo, new StartTurnTask(this));
			}else{
				combo = 1;
				lastActionTime = System.currentTimeMillis();
				onIdle();
			}
		}
	}

	/**
	 * Grants effects for up to five leftover moves, one every 0.2 s. RefreshBoardTask runs 0.2 s
	 * after the last one starts; with five moves, that is at 5*0.2 + 0.2 = 1.2 s.
	 */
	final void startDust(){
		// With no moves left, no effect is scheduled and idle stays false.
		idle = false;
		int leftMoveCount = levelState.getLeftMoveCount();
		//赠送
		if(leftMoveCount > 0){
			if(leftMoveCount >= 5){
				leftMoveCount = 5;
			}
			// Each picked element becomes its own one-element group, which RefreshBoardTask
			// receives after the last effect.
			List<Element> picked = MatchFinder.pickRandomElements(grid, leftMoveCount);
			int index = 0;
			List<List<Element>> groups = new ArrayList<List<Element>>();
			for (Element e : picked) {
				Image image = UiFactory.createImage("dust");
				image.setSize(0, 0);
				final ImageBurst burst = new ImageBurst("dust");
				Vector2 vec = host.getCollectBar().getMovesItem().localToStageCoordinates(new Vector2(24f, 12f));
				// Each burst starts from the moves counter on the stage; index delays the effects
				// 0.2 s apart.
				burst.setPosition(vec.x + burst.getWidth()/2, vec.y + burst.getHeight()/2);
				image.addAction(Actions.sequence(Actions.delay(index * 0.2f),
						Actions.run(new StepLineTask(this, e,burst)),
						Actions.delay(0.6f),
						Actions.run(new MagicCreateTask(this, e,index,image))));

				List<Element> group = new ArrayList<Element>();
				group.add(e);
				groups.add(group);
				getStage().addActor(burst);
				getStage().addActor(image);
				index++;
			}
			addAction(Actions.sequence(
					Actions.delay(leftMoveCount*0.2f+0.2f),
					Actions.run(new RefreshBoardTask(this, groups))
					));
		}
	}

	final void consumeMove() {
		// Does nothing once the counter reaches 0; levelState copies the counter after each
		// decrease.
		StepCounterView step = host.getCollectBar().getMovesItem();
		if (step.getCount() > 0) {
			step.setCount(step.getCount() - 1);
			levelState.setLeftMoveCount(step.getCount());
		}
	}

	/**
	 * Handles one case per call, in this order: collect a goal, open a pack, shuffle a board with
	 * no possible move, or judge the level. Each animating case sets idle to false, so the timed
	 * check in act cannot call this again meanwhile.
	 */
	final void onIdle() {
		//下一步引导
		clearHighlight();
		if (helpOverlay != null) {
			if (helpOverlay.nextStep()) {
				//高亮
				List<GridPosition> h = helpOverlay.getDisabledCells();
				if (h != null) {
					highlightPositions(h);
				}
				helpOverlay.show();
			} else {
				helpOverlay.hide();
				helpOverlay = null;
			}
		}
		Element goal = null;
		//目标
		outer:
		for (int y = rows - 1; y >= 0; y--) {
			for (int x = 0; x < cols; x++) {
				Element elem = grid[y][x];
				if (elem != null && elem.getElementType() == ElementType.goal) {
					goal = elem;
					break outer;
				}
			}
		}
		Element pack = findPackElement();
		//如果目标下方已无方块
		if (goal != null && isClearBelow(goal)) {
			SoundPlayer.play("sound.create.target");
			idle = false;
			// The flyer is a new "G" element on the stage that carries the goal from its cell to
			// the matching collect view.
			final Element flyer = createElement(goal.getPosX(), goal.getPosY(), "G");
			Vector2 vec = goal.localToStageCoordinates(new Vector2());
			flyer.setPosition(vec.x, vec.y);
			getStage().addActor(flyer);

			Map<String, TargetElementView> collectViews = host.getCollectBar().getElementItems();
			TargetElementView collectView = collectViews.get("G");
			if (collectView != null) {
				Vector2 vec2 = collectView.localToStageCoordinates(new Vector2());
				float time = GeometryUtils.travelTime(vec.x, vec.y, vec2.x, vec2.y, 600);
				BezierAction ba = new BezierAction(vec2.x, vec2.y, time);
				ba.setInterpolation(Interpolation.exp5);

				flyer.addAction(Actions.sequence(
						Actions.parallel(
								ba,
										Actions.sequence(Actions.scaleTo(1.5f, 1.5f, time / 4), Actions.scaleTo(0.7f, 0.7f, time * 3 / 4))
								),
						Actions.run(new CollectTargetTask(this, collectView, goal, flyer))
						));
			}

			//移除目标
			goal.remove();
		}
		else if (pack != null && isClearBelow(pack)) {	//如果道具下方已无方块
			SoundPlayer.play("sound.create.target");
			Vector2 vec = pack.localToStageCoordinates(new Vector2(pack.getWidth() / 2,
					pack.getHeight() / 2));

			idle = false;
			pack.addAction(Actions.sequence(
					Actions.scaleTo(1.6f,1.6f,0.3f),	
					Actions.parallel(	//同时缩小和旋转
							Actions.scaleTo(0,0,0.5f)
							,Actions.rotateBy(360f,0.5f)
							)
					,
					Actions.run(new CollectPackTask(this, pack))//打开动画，并获得道具
					)
					);
			MagicPropsBar.MagicPropType type = null;
			// Each of the five values is equally likely; value 1 gives addTimes on timed levels
			// and addMoves otherwise.
			int ran = MathUtils.random(1,5);
			if(ran == 1){
				if(passCondition.getTimeLimitSeconds() > 0){
					type = MagicPropType.addTimes;
				}else{
					type = MagicPropType.addMoves;
				}
			}else if(ran == 2){
				type = MagicPropType.horizontal;
			}else if(ran == 3){
				type = MagicPropType.vertical;
			}else if(ran == 4){
				type = MagicPropType.removeOne;
			}else if(ran == 5){
				type = MagicPropType.refresh;
			}
			Image propImage = UiFactory.createImage(type.getImageOn());
			propImage.setSize(60, 60);
			propImage.setOrigin(propImage.getWidth()/2, propImage.getHeight()/2);

			propImage.setPosition(vec.x, vec.y, Align.center);
			getStage().addActor(propImage);
			MagicPropView dp = host.getMagicPropsBar().getProp(type);

			// The offset centres the 60 by 60 prop image on its slot in the props bar.
			Vector2 vec2 = dp.localToStageCoordinates(new Vector2(dp.getWidth() / 2 - propImage.getWidth() / 2,
					dp.getHeight() / 2 - propImage.getHeight() / 2));

			float time = GeometryUtils.travelTime(vec.x, vec.y, vec2.x, vec2.y, 400);

			propImage.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(vec2.x, vec2.y, time, Interpolation.exp5),
					Actions.scaleTo(1.0f, 1.0f, time)),
					Actions.run(new MagicPropApplier(this, propImage, type))));
		}
		else if (MatchFinder.isNullOrEmpty(MatchFinder.findPossibleMove(grid, levelData.getFecensList()))) { //死局
			shuffleBoard();
		}
		else if (!finished) {
			//尚未结束，则进行判定
			levelState.resetStarNum();
			GameHelper.JudgeResult result = GameHelper.evaluateResult(passCondition, levelState);
			if (result == GameHelper.JudgeResult.success) {
				finished = true;
				//完成关卡，需要横幅
				host.onBoardResult(true, levelState);
			} else if (result == GameHelper.JudgeResult.fail) {
				finished = true;
				//完成关卡，需要横幅
				host.onBoardResult(false, levelState);
			} else if (result == GameHelper.JudgeResult.reward) {
				// The first reward result shows the bonus banner and runs MagicScanTask; while
				// rewardGiven is true, later reward results go to startDust.
				if(!rewardGiven){
					SoundPlayer.play("sound.bonus.time");
					idle = false;
					BannerEffects.showBlastAndTimeLabels(this, new MagicScanTask(this));
				}else{	//已赠送过
					startDust();
				}
			} else if(result == GameHelper.JudgeResult.gift && findPackElement() == null){
				SoundPlayer.play("sound.create.target");
				idle = false;
				//从非障碍元素中随机选一个，然后变成P
				List<Element> candi = null;
				outerLoop:
					for(int ty=rows-1;ty>=0 && ty< rows ; ty--){
						candi = new ArrayList<Element>();
						for(Element e : grid[ty]){
							if(e.getElementType() == ElementType.blank || //空白
									e.getElementType() == ElementType.goal ||	//目标
									e.getElementType() == ElementType.pack)	{	//道具
								continue;
							}
							candi.add(e);
						}
						if(candi.size() > 0){
							break outerLoop;
						}
					}
				if(candi != null && candi.size() > 0){
					Element ce = candi.get(MathUtils.random(0,candi.size() - 1));
					int x = ce.getPosX();
					int y = ce.getPosY();
					grid[y][x].remove();
					grid[y][x] = null;
					settle("P");
				}
				return;
			}
		}
	}

	/**
	 * Scans from the top row and returns the first pack found, or null.
	 */
	private Element findPackElement() {
		for (int y = rows - 1; y >= 0; y--) {
			for (int x = 0; x < cols; x++) {
				Element elem = grid[y][x];
				if (elem != null && elem.getElementType() == ElementType.pack) {
					return elem;
				}
			}
		}
		return null;
	}

	/**
	 * Locks props before refilling with the default element code.
	 */
	final void resetAndSettle() {
		idle = false;
		settle(null);
	}

	/**洗牌
	 * 
	 * @return
	 * 		[0]:Element[][] [1]:Map&lt;GridPosition, GridPosition&gt;
	 */
	private Object[] shuffleElements() {
		Object[] result = new Object[2];

		List<GridPosition> candi = new ArrayList<GridPosition>();
		List<Element> shuffledElement = new ArrayList<Element>();

		Element[][] copy = copyGrid();

		// Only matchable elements without frozen, binding or vine magic take part. They are
		// permuted among their own cells, so blanks, locked and other elements keep their places.
		for (int yy = 0; yy < rows; yy++) {
			for (int xx = 0; xx < cols; xx++) {
				Element e = copy[yy][xx];
				if (e != null && e.isMatchable() && !(e.getMagic() != null &&
						(Magic.MagicType.frozen == e.getMagic().getMagicType()
								|| Magic.MagicType.binding == e
								.getMagic().getMagicType() || Magic.MagicType.vine == e
								.getMagic().getMagicType()))) {
					shuffledElement.add(e);
					candi.add(new GridPosition(e.getPosX(), e.getPosY()));
				}
			}
		}

		//记录交换前后的位置
		Map<GridPosition, GridPosition> changedPos = new HashMap<GridPosition, GridPosition>();
		for (Element e : shuffledElement) {
			//随机选取新位置
			int randomIndex = MathUtils.random(0, candi.size() - 1);
			GridPosition gp = candi.remove(randomIndex);

			// Keys are old positions and values new positions; shuffleBoard applies this map to
			// the live elements.
			changedPos.put(new GridPosition(e.getPosX(), e.getPosY()), new GridPosition(gp));

			e.setPosX(gp.getPosX());
			e.setPosY(gp.getPosY());

			copy[gp.getPosY()][gp.getPosX()] = e;
		}
		result[0] = copy;
		result[1] = changedPos;
		return result;
	}

	/**
	 * The element starts above its column, for example with top = 8, the first spawn starts at y =
	 * 9 * 58 = 522 and the second at 10 * 58 = 580, so spawns queue up and fall in order. A null
	 * or empty code spawns "@".
	 */
	private Element spawnAt(int x, int y, String newElementCode) {
		Element e = createElement(x, y,
				newElementCode == null || "".equals(newElementCode) ? "@"
						: newElementCode);
		Integer spawned = spawnCount.get(x);
		if (spawned == null) {
			spawned = 0;
		}
		Integer top = columnTop.get(x);
		e.setPosition(e.getPosX() * 58,
				(top + 1 + spawned) * 58);
		spawnCount.put(x, spawned + 1);
		return e;
	}

	private void initGrid(LevelData data) {
		// Data row 0 is the top visual row and goes to grid[rows - 1].
		grid = new Element[rows][];
		String[][] elementData = data.getElementData();
		// Each pass rebuilds every element from the same level data and repeats while MatchFinder
		// finds a match, so the board starts with no ready matches.
		while (true) {
			for (int y = 0; y < rows; y++) {
				grid[grid.length - 1 - y] = new Element[cols];
				String[] yArray = elementData[y];
				for (int x = 0; x < yArray.length; x++) {
					Element elem = createElement(x, grid.length - 1 - y, yArray[x]);
					grid[grid.length - 1 - y][x] = elem;
				}
			}
			List<List<Element>> matches = MatchFinder.findMatches(grid);
			if (MatchFinder.isNotEmpty(matches)) {
				continue;
			} else {
				break;
			}
		}
		// Actors are added only after the final pass, so elements from discarded passes never join
		// the group.
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				addActor(grid[y][x]);
			}
		}
	}

	/**
	 * Every element, including flyers, gets a touch listener that reports back to this board.
	 */
	public final Element createElement(int x, int y, String originElem) {
		final Element elem = ElementFactory.createElement(x, y, originElem, this); 
		elem.addListener(new ElementTouchListener(this, elem));
		return elem;
	}

	/** 元素点击 */
	public final void onElementClick(Element element) {
		// Any tap resets the idle timer that act uses for hints.
		SoundPlayer.play("sound.keyboard");
		dragSwap = false;
		lastActionTime = System.currentTimeMillis();
		if (host.getMagicPropsBar().getActiveProp() == null) {
			//选中了可选方块
			if (element.isSolid()) { 
				SoundPlayer.play("sound.element.select");
				//可以交换的时候，进行交换
				if (firstSelected != null && element.isAdjacent(firstSelected)) {
					firstSelected.onDeactivate();
					secondSelected = element;

					Element first = firstSelected;
					Element second = secondSelected;

					firstSelected = null;
					secondSelected = null;

					swap(first, second, true);
				}
				//不能交换的时候，如果有选中的，则取消
				else {
					if (firstSelected != null) {
						firstSelected.onDeactivate();
					}
					pendingGroups.clear();
					removing.clear();

					firstSelected = element;
					firstSelected.onActivate();
				}
			}
		}
		else {
			MagicPropView activeProp = host.getMagicPropsBar().getActiveProp();
			if (activeProp.getType() == MagicPropType.horizontal ||
					activeProp.getType() == MagicPropType.vertical) {		//横向或纵向道具
				// Direction props apply only to solid, matchable elements that have no magic yet,
				// and the prop is used up only in that case.
				if (element.isSolid()
						&& element.isMatchable() && element.getMagic() == null) {
					//生成有方向的边框
					if (activeProp.getType() == MagicPropType.horizontal) {
						element.setMagic(Magic.createMagic(element, Magic.MagicType.horizontal));
					} else if (activeProp.getType() == MagicPropType.vertical) {
						element.setMagic(Magic.createMagic(element,
								Magic.MagicType.vertical));
					}
					host.getMagicPropsBar().useProp(activeProp.getType()); //生效
				}
			} else if (activeProp.getType() == MagicPropType.removeOne) {	//直接清掉某个
				// Goals and blanks cannot be removed. Otherwise the tapped element is expanded
				// into match groups and cleared, which uses a move on move-limited levels; the
				// prop is spent only when groups result.
				if(element.getElementType() == ElementType.goal ||
						element.getElementType() == ElementType.blank)	{
					return;
				}
				List<List<Element>> groups = new ArrayList<List<Element>>();
				List<Element> list = new ArrayList<Element>();
				list.add(element);
				groups.add(list);
				List<List<Element>> matches = MatchFinder.expandMatches(grid, groups);
				if (MatchFinder.isNotEmpty(matches)) {
					pendingGroups = matches;
					resolveClear(false);					
					host.getMagicPropsBar().useProp(activeProp.getType()); //生效
				}
			}
		}
	}

	/**
	 * Once an element's removal ends: with canCollect true, it counts toward targets and its cell
	 * is emptied, otherwise it stays in the grid. When the last element leaves removing, the swap
	 * cells and spawn counters reset and the refill starts.
	 */
	public final synchronized void removeElement(Element elem, boolean canCollect) {
		if (canCollect) {
			collectElement(elem);
			grid[elem.getPosY()][elem.getPosX()]= null;
		}

		removing.remove(elem);
		if (removing.size() == 0) {
			swapFrom = null;
			swapTo = null;

			spawnCount.clear();
			resetAndSettle();
		}
	}

	public final void setHost(BoardHost host) {
		this.host = host;
	}

	public final void setLevelState(LevelState levelState) {
		this.levelState = levelState;
	}

	/**
	 * Returns empty columns on the right minus empty columns on the left, and empty rows above
	 * minus empty rows below, counting only non-blank elements. For example, with cols = 8 and
	 * elements only in x 1 to 5, (8 - 1 - 5) - 1 = 1; an empty board gives -1 for both.
	 */
	public final int[] getMargins() {
		int left = cols;
		int right = 0;
		int top = rows;
		int bottom = 0;

		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				Element e = grid[y][x];
				if (e == null || e.getElementType() == ElementType.blank) {
					continue;
				}
				if (x < left) {
					left = x;
				}
				if (x > right) {
					right = x;
				}
				if (y < top) {
					top = y;
				}
				if (y > bottom) {
					bottom = y;
				}
			}
		}
		int horizontalMargin = (cols - 1 - right) - left;
		int verticalMargin = (rows - 1 - bottom) - top;
		return new int[] { horizontalMargin, verticalMargin };
	}

	@Override
	public final void act(float delta) {
		// Hints pause while a tutorial step is shown; after 4 s with no action, a possible move
		// pulses for 1.1 s, repeated every 2 s.
		if (helpOverlay == null || !helpOverlay.isShown()) {
			//无操作4秒后，查找并提示可能的操作
			if (System.currentTimeMillis() - lastActionTime >= 4000 &&
					System.currentTimeMillis() - lastHintTime >= 2000) {
				List<Element> r = MatchFinder.findPossibleMove(grid, levelData.getFecensList());
				if (MatchFinder.isNotEmpty(r)) {
					for (Element e : r) {
						//放大缩小两次
						e.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
								Actions.scaleTo(1.0f, 1.0f, 0.3f),
								Actions.scaleTo(1.2f, 1.2f, 0.3f),
								Actions.scaleTo(1.0f, 1.0f, 0.3f)
								));
					}
					lastHintTime = System.currentTimeMillis();
				}
			}
		}
		// Every 3 s until the level ends or the reward is given, it reminds the player to add
		// moves when 5 or fewer remain, or to add time when 15 or fewer seconds remain.
		if(!finished && !rewardGiven && System.currentTimeMillis() - lastPropTime >= 3000){
			if(passCondition.getMoveLimitCount() > 0 && levelState.getLeftMoveCount() <= 5){
				host.getMagicPropsBar().remindAddMoves();
			}
			else if(passCondition.getTimeLimitSeconds() > 0 && 
					levelState.getLeftTimeSeconds() <= 15){
				host.getMagicPropsBar().remindAddTimes();
			}
			lastPropTime = System.currentTimeMillis();
		}		
		// A timed level is judged once its clock reaches 0, even when no move ends there.
		if(!finished && idle && passCondition.getTimeLimitSeconds() > 0 && levelState.getLeftTimeSeconds() <= 0){
			onIdle();
		}
		// Runs after the checks so actions added here start in the same frame.
		super.act(delta);
	}

	/** 新手引导 */
	public final void showHelp() {
		// Needs levelState set, since it selects the tutorial by level number.
		if (HelpOverlay.hasHelp(levelState.getLevel())) {
			helpOverlay = new HelpOverlay(levelState.getLevel());
			addActor(helpOverlay);
			if (helpOverlay.nextStep()) {
				//高亮
				List<GridPosition> h = helpOverlay.getDisabledCells();
				if (h != null) {
					highlightPositions(h);
				}
				helpOverlay.show();
			}
		}
	}

	/** 拖动交换 */
	public final void onDragSwap(Element element) {
		// Swaps only when a selection exists and the target touches it; dragSwap marks the
		// selection for clearDragSelection.
		if (firstSelected != null && element.isAdjacent(firstSelected)) {
			firstSelected.onDeactivate();
			secondSelected = element;

			Element first = firstSelected;
			Element second = secondSelected;

			firstSelected = null;
			secondSelected = null;
			dragSwap = true;

			swap(first, second, true);
		}
	}

	/** 动作通知 */
	public final synchronized void onElementLanded(Element element) {
		settling.remove(element);
		if (settling.size() == 0) {
			onSettled();
		}
	}

	/** 清空选择 */
	public final void clearDragSelection() {
		// Only a selection made by dragging is dropped; a tapped selection stays.
		if (dragSwap) {
			firstSelected = null;
			secondSelected = null;
		}
	}

	public final void removeElement(Element elem) {
		removeElement(elem, true);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Advances Box2dHelper once per draw call, before the children are drawn.
		Box2dHelper.step();
		super.draw(batch, parentAlpha);
	}

	/**
	 * Adds 5 to the moves counter and copies the new count into levelState.
	 */
	public final void addMoves() {
		StepCounterView step = host.getCollectBar().getMovesItem();
		step.setCount(step.getCount() + 5);
		levelState.setLeftMoveCount(step.getCount());
	}

	public final void collectElement(Element elem) {
		// Counts the element toward its target code when that target still has a count above 0.
		Map<String, TargetElementView> collectViews = host.getCollectBar().getElementItems();
		if (collectViews != null && collectViews.size() > 0) {
			String collectElem = elem.getElementType().getCode();
			TargetElementView collectView = collectViews.get(collectElem);
			if (collectView != null && collectView.getCount() > 0) {
				//如果是冰，且破裂后才可收集
				if (elem instanceof FrozenElement) {
					FrozenElement fe = (FrozenElement) elem;
					if (fe.getBreakCount() <= 1) {
						return;
					}
				} else if (elem instanceof FlowerElement) {
					if (((FlowerElement) elem).getGrowStage() <= 2) {
						return;
					}
				}
				collectView.setCount(collectView.getCount() - 1);

				Map<String, Integer> collectResult = levelState.getCollectElementMap();
				if (collectResult.get(collectElem) == null) {
					collectResult.put(collectElem, 1);
				} else {
					collectResult.put(collectElem, collectResult.get(collectElem) + 1);
				}
			}
		}

		//求分值
		TargetBoard tb = host.getCollectBar().getScoreItem();
		if (tb != null) {
			int origScore = tb.getNumber();
			// Each collected element adds 50 to the score shown and stored.
			int currScore = 50 + origScore;
			tb.setNumber(currScore);
			levelState.setCurrScore(currScore);
		}

		//收集绑定
		TargetElementView bindingElement = host.getCollectBar().getBindingItem();
		// Tag 1 marks binding and tag 2 marks vine; both count only when the element has no magic,
		// and the tag is reset to 0 so each is counted once.
		if (bindingElement != null && elem.getMagic() == null && elem.getTag() == 1) {
			bindingElement.setCount(bindingElement.getCount() - 1);
			elem.setTag(0);
			levelState.setFreeBindingCount(levelState.getFreeBindingCount() + 1);
		}
		//收集藤蔓
		TargetElementView vineElement = host.getCollectBar().getVineItem();
		if (vineElement != null && elem.getMagic() == null && elem.getTag() == 2) {
			vineElement.setCount(vineElement.getCount() - 1);
			elem.setTag(0);
			levelState.setFreeVineCount(levelState.getFreeVineCount() + 1);
		}
	}

	/**
	 * Adds 10 to the time counter and copies the new count into levelState.
	 */
	public final void addTimeBonus() {
		StepCounterView step = host.getCollectBar().getTimeItem();
		step.setCount(step.getCount() + 10);
		levelState.setLeftTimeSeconds(step.getCount());
	}

	/** 洗牌 */
	public final void shuffleBoard() {
		// The loop keeps reshuffling until the copy has at least one possible move and no
		// ready-made match, or for 10000 tries, after which the last shuffle is used: a board with
		// too few movable elements may have no such arrangement. Coordinates are updated for every
		// moved element before any grid cell is written, so no element is overwritten by one that
		// has not moved yet.
		if (!idle) {
			return;
		}
		Object[] r = shuffleElements();
		Element[][] copy = (Element[][]) r[0];
		Map<GridPosition, GridPosition> changedPos = (Map<GridPosition, GridPosition>) r[1];
		//判断是否可生成或者消除
		int tries = 1;
		while ((MatchFinder.isNullOrEmpty(MatchFinder
				.findPossibleMove(copy, levelData.getFecensList())) || MatchFinder.isNotEmpty(MatchFinder.findMatches(copy))) && tries++ < 10000) {
			r = shuffleElements();
			copy = (Element[][]) r[0];
			changedPos = (Map<GridPosition, GridPosition>) r[1];
		}
		
		//洗牌完成，开始处理数据

		//把老坐标的元素，赋给新的坐标
		List<Element> allMovingElements = new ArrayList<Element>();
		// changedPos keys hold old positions, so each live element is still found in its old cell
		// here.
		for(GridPosition gp : changedPos.keySet()){
			GridPosition newPos = changedPos.get(gp);
			Element e = grid[gp.getPosY()][gp.getPosX()];
			e.setPosX(newPos.getPosX());
			e.setPosY(newPos.getPosY());
			allMovingElements.add(e);
		}
		//直接解决数组逻辑
		for (Element e : allMovingElements) {
			grid[e.getPosY()][e.getPosX()] = e;
		}

		// settling is replaced by the moved elements, so onSettled runs after the last of them
		// lands.
		settling.clear();
		settling.addAll(allMovingElements);

		idle = false;
		
		for (Element e : allMovingElements) {
			e.dropToGrid();
		}
	}

	public final int getColumns() {
		return cols;
	}

	public final int getRows() {
		return rows;
	}

	/**
	 * Props may be used only while the board is idle.
	 */
	public final boolean canUseProp() {
		return idle;
	}

	public final void setIdle() {
		this.idle = true;
	}

	/**
	 * Returns the live grid array itself, so changes by callers affect the board.
	 */
	public final Element[][] getElements() {
		return grid;
	}

	public final LevelState getLevelState() {
		return levelState;
	}

	public final BoardTile[][] getTiles() {
		return tiles;
	}

	public final ElementGrid getElementGrid() {
		return elementGrid;
	}

	public final BoardHost getHost() {
		return host;
	}

	public final LevelData getLevelData() {
		return levelData;
	}

	/**
	 * Swaps the pair back with byPlayer false, so no swap sound plays and SwapCheckTask receives
	 * false.
	 */
	final void revertSwap(Element e1, Element e2) { swap(e1, e2, false); }
	/**
	 * Refills the board, with every element spawned during this settle using the given code.
	 */
	final void spawnTargetFor(String code) { settle(code); }

	/** Shows the moves left in levelState on the moves counter. */
	final void updateMoveCount() {
		host.getCollectBar().getMovesItem().setCount(levelState.getLeftMoveCount());
	}
}
