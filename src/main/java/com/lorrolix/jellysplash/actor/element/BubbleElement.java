/*
 * A bubble that takes three explode calls. The first two each play a hit sound, call the board's
 * removeElement with false and advance hitCount, which draw uses to switch to the image with
 * suffix 2, then 3. The third picks three or four random board elements and spawns an ele2 element
 * for each that flies to that element's cell. BubbleSplitRunnable then swaps the grid entries and
 * finally resets the bubble.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.ui.bezier.BezierAction;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.util.MatchFinder;

import java.util.List;

public final class BubbleElement extends Element
{

	/**
	 * Goes 0, 1, 2; BubbleSplitRunnable sets it back to 0 after the last split lands.
	 */
	int hitCount = 0;

	public BubbleElement(int posX, int posY, ElementType type, GameBoard stage)
	{
		super(posX, posY, type, stage);
	}

	@Override
	public final boolean isTopOpen()
	{
		return false;
	}

	@Override
	public final boolean isSolid()
	{
		return false;
	}

	@Override
	public final void explode()
	{
		if (hitCount == 0)
		{
			SoundPlayer.play("sound.bubble.hit");
			stage.removeElement(this, false);
			hitCount = 1;
		}
		else
		if (hitCount == 1)
		{
			SoundPlayer.play("sound.bubble.hit");
			stage.removeElement(this, false);
			hitCount = 2;
		}
		else
		if (hitCount == 2)
		{
			SoundPlayer.play("sound.bubble.pop");
			Element element = null;
			// MathUtils.random(int, int) includes both ends, so there are 3 or 4 targets.
			int i = MathUtils.random(3,4);
			List<Element> list = MatchFinder.pickRandomElements(stage.getElements(),i);
			// With no targets the bubble returns to its first state instead of splitting.
			if(list==null||list.size()<=0){
				hitCount=0;
			}else{
				for(int j=0;j<list.size();j++){
					Element ee=list.get(j);
					// Created at the bubble's cell, then given the target's grid position so the
					// runnable writes it into the target's slot.
					element = stage.createElement(posX, posY, ElementType.ele2.getCode());
					element.posX = ee.posX;
					element.posY = ee.posY;
					
					stage.addActor(element);
					
					// Pixel position of the target cell, centred: for a 58-wide element the offset
					// is 0, so target (2, 5) is (116, 290).
					float x = element.posX * 58 + (58.0F - element.getWidth())/2; 
					float y = element.posY * 58 + (58.0F - element.getHeight())/2;
					
					BezierAction ba = new BezierAction(x, y,1f);
			        ba.setInterpolation(Interpolation.exp5);
			        element.setScale(0.5f);
			        
					// Flies for 1 second with exp5 easing while growing from 0.5 to full size in
					// 0.7 seconds; j lets the runnable tell whether this is the last spawn.
					element.addAction(Actions.sequence(
							Actions.parallel(ba,Actions.scaleTo(1, 1, 0.7f)),
							Actions.run(new BubbleSplitRunnable(this,ee,element,j,list))));
				}
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		if(hitCount==1){
			batch.draw(UiFactory.findRegion(elementType.getImageName()+"2"), getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}else if(hitCount==2){
			batch.draw(UiFactory.findRegion(elementType.getImageName()+"3"), getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}else{
			batch.draw(UiFactory.findRegion(elementType.getImageName()), getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

}
