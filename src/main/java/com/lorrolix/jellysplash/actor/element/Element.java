/*
 * A board piece actor that keeps its grid cell, type and behaviour flags, draws the texture region
 * named by its type, and passes clicks and drags on to its GameBoard. Moving it takes two steps:
 * moveToGrid queues moves and bounce plays them with a squash-and-stretch and a clear callback,
 * while dropToGrid moves at once and reports a shuffle. explode swaps the visible piece for an
 * animation at its centre, and destroy scores, detaches and unregisters it. Equality and hashing
 * use only the grid cell.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorrolix.common.ui.action.MoveActions;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.GeometryUtils;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.entity.Magic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Element extends Actor {
	private int tag;
	ElementType elementType;
	/**
	 * Grid column and row; the pixel position is derived from them at 58 per cell.
	 */
	int posX;
	int posY;
	GameBoard stage;
	Magic magic;
	boolean active;
	//是否固体
	boolean solid=true;
	/**
	 * The getters for these defaults are not final, so subclasses can override them.
	 */
	boolean topOpen=true;
	boolean hittable=true;
	boolean matchable=false;
	float rate;
	Map<String, Object> properties = new HashMap<String, Object>();
	/**
	 * Filled by moveToGrid; nothing here runs until bounce is called.
	 */
	protected List<Action> pendingActions =new ArrayList<Action>(1);

	public Element() {
	}

	public Element(int posX,int posY,ElementType elementType,GameBoard stage) {
		this.posX=posX;
		this.posY=posY;
		this.elementType=elementType;
		this.stage=stage;
		setWidth(58);
		setHeight(58);
		setOrigin(getWidth()/2,getHeight()/2);
		// The centring term is 0 at width 58, so x is posX*58: column 3 gives 174.
		setX(this.posX*58+(58-getWidth())/2);
		setY(this.posY*58+(58-getHeight())/2);
	}

	public final void setTag(int tag) {
		this.tag = tag;
	}

	public final int getTag() {
		return tag;
	}

	public final boolean isSameType(Element element){
		return element.elementType==elementType;
	}
	
	public final ElementType getElementType() {
		return elementType;
	}

	public final void setPosY(int posY) {
		this.posY = posY;
	}

	public final int getPosY() {
		return posY;
	}

	public final void setElementType(ElementType elementType) {
		this.elementType = elementType;
	}

	public final int getPosX() {
		return posX;
	}

	//相邻
	public final boolean isAdjacent(Element element){
		// Only orthogonal neighbours count: (2,3) and (2,4) are adjacent, (2,3) and (3,4) are not,
		// and a cell is not adjacent to itself.
		return (posX==element.posX && Math.abs(posY-element.posY)==1)
				||(posY==element.posY && Math.abs(posX-element.posX)==1);
	}

	public final void setActive(boolean active) {
		this.active = active;
	}
	
	public final Magic getMagic() {
		return magic;
	}

	public final void setMagic(Magic magic) {
		this.magic = magic;
	}

	public final void setPosX(int posX) {
		this.posX = posX;
	}

	public final Map<String, Object> getProperties() {
		return properties;
	}

	public void onActivate() {
		
	}
	public void onDeactivate() {
		
	}
	/**
	 * 放置动画
	 */
	protected void placeActor(Completable actor){
		// The Completable must also be an Actor, or this cast throws. It is centred on this
		// element: a 100-square animation over an element at (174,116) with origin (29,29) goes to
		// (153,95), and it is added to the board, not to this element.
		Actor ac=(Actor)actor;
		ac.setPosition(getX()+getOriginX()-ac.getWidth()/2,getY()+getOriginY()-ac.getHeight()/2);
		stage.addActor(ac);
	}
	/**
	 * 隐藏自身并放置动画
	 */
	protected void hideAndPlace(Completable actor){
		this.setVisible(false);
		placeActor(actor);
	}

	/**
	 * 创建爆炸动画
	 */
	protected Completable createBombAnimation(){
		return AnimationManager.createAnimation("elementBombAnimation");
	}
	
	/**
	 * 爆炸动画
	 */
	public void explode(){
		Completable c=createBombAnimation();
		// The callback is attached before the animation is placed, and the element is only hidden,
		// not removed.
		c.setFinishCallback(new ElementDropRunnable(this));
		hideAndPlace(c);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Passing origin, scale and rotation lets the scaleTo steps in bounce squash the piece
		// about its centre.
		batch.draw(UiFactory.findRegion(elementType.getImageName()),
				getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		super.draw(batch, parentAlpha);
	}

	protected void destroy() {
		// The score is added first, then the actor leaves its parent and the board is told to drop
		// it.
		addScore();
		remove();
		stage.removeElement(this);
	}

	public boolean isTopOpen() {
		return topOpen;
	}

	public boolean isHittable() {
		return hittable;
	}

	public boolean isMatchable() {
		return matchable;
	}
	
	public boolean isSolid() {
		return solid;
	}

	public final GameBoard getGameBoard() {
		return stage;
	}

	public final void click() {
		stage.onElementClick(this);
	}

	public final void dragOnto(){
		stage.onDragSwap(this);
	}

	public final void clearDragSelection(){
		stage.clearDragSelection();
	}
	
	
	@Override
	public int hashCode() {
		// Uses the cell only, matching equals, so changing posX or posY while the element is a
		// hashed key leaves it filed under the old hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + posX;
		result = prime * result + posY;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Needs the exact same class, so a subclass never equals a plain Element on the same cell.
		if (getClass() != obj.getClass())
			return false;
		Element other = (Element) obj;
		if (posX != other.posX)
			return false;
		if (posY != other.posY)
			return false;
		return true;
	}
	protected final void addScore() {
		stage.getLevelState().setCurrScore(stage.getLevelState().getCurrScore()+50);
	}

	public final void moveToGrid(){
		MoveToAction mta=new MoveToAction();
        // The duration comes from the distance to the target cell; the action is only queued here.
        mta.setDuration(GeometryUtils.travelTime(this.getX(), this.getY(), this.posX*58,this.posY*58, 2000));
        mta.setPosition(this.posX*this.getWidth(), this.posY*this.getHeight());
		pendingActions.add(mta);
	}
	public final void bounce(){
		// Does nothing when no move is queued.
		if(pendingActions.size() > 0){
			SequenceAction sa=new SequenceAction();
			for(int i = 0; i < pendingActions.size(); i++)
				sa.addAction(pendingActions.get(i));
			// Squash, stretch, settle: the offsets -10, +25 and -15 add up to 0, so the piece ends
			// on its cell after 0.2 seconds, and then the clear callback runs.
			sa.addAction(Actions.parallel(Actions.moveBy(0, -10, 0.04f),Actions.scaleTo(1.2f, 0.8f, 0.04f)));
			sa.addAction(Actions.parallel(Actions.moveBy(0, +25, 0.10f),Actions.scaleTo(0.8f, 1.2f, 0.10f)));
			sa.addAction(Actions.parallel(Actions.moveBy(0, -15, 0.06f),Actions.scaleTo(1f, 1f, 0.06f)));
			sa.addAction(Actions.run(new ElementClearRunnable(this)));
			addAction(sa);
		}
	}
	
	public final void dropToGrid() {
		// Takes a fixed 0.8 seconds whatever the distance, then reports the landing to the board.
		addAction(Actions.sequence(
				MoveActions.moveTo(this.posX*this.getWidth(), this.posY*this.getHeight(),0.8f),
				Actions.run(new ElementShuffledRunnable(this))
				));
	}
	
	public Element copy() {
		// Only cell, type and magic carry over; the copy has no board, zero size, default flags
		// and no tag or properties.
		Element ele=new Element();
		ele.posX=posX;
		ele.posY=posY;
		ele.elementType=elementType;
		ele.magic=magic;
		return ele;
	}
	@Override
	public String toString() {
		return "Element [posX=" + posX + ", posY=" + posY + ", elementType="
				+ elementType + "]";
	}
	
}
