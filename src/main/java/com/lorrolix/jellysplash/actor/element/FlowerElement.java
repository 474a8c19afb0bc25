/*
 * Board obstacle that grows through stages each time it is hit and at the end flies to the collect
 * bar. For growStage 0 and 1, explode plays a 0.4 s spin whose run callback advances the stage and
 * passes the flower back to the board with false. From stage 2 it either leaves the board at once
 * or sends a stage-3 copy along a Bezier path, and the board cell is removed only when
 * FlowerPlantCallback fires. draw picks the texture by stage.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.utils.GeometryUtils;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.common.ui.bezier.BezierAction;
import com.lorrolix.jellysplash.actor.ElementFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.component.TargetElementView;

/**
 * 花状物
 * 在最开始是静态的，被打破后播放动画，然后更换成另外的一个图片状态
 * 
 *
 */
public final class FlowerElement extends Element {

	/**
	 * 0 and 1 are the first two looks, 2 is the last on-board look, and 3 marks a flying copy or a
	 * finished plant; draw shows the "3" image for both 2 and 3.
	 */
	int growStage = 0;

	public FlowerElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		super(posX, posY, elementType, stage);
	}

	@Override
	public final boolean isTopOpen() {
		return false;
	}

	@Override
	public final boolean isSolid() {
		return false;
	}

	@Override
	public final void explode() {
		if(growStage == 0){
			SoundPlayer.play("sound.flower.grow1");
			// Two 0.2 s halves turn 360 degrees in all while the tile dips to 0.8 scale and back;
			// the stage only advances when the callback runs, so a second hit during those 0.4 s
			// still sees stage 0.
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.rotateBy(180, 0.2f),
							Actions.scaleTo(0.8f, 0.8f, 0.2f)
							),
					Actions.parallel(
							Actions.rotateBy(180, 0.2f),
							Actions.scaleTo(1f, 1f, 0.2f)
					),Actions.run(new FlowerStage1Callback(this)))
			);
		}else if(growStage == 1){
			SoundPlayer.play("sound.flower.grow2");
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.rotateBy(180, 0.2f),
							Actions.scaleTo(0.8f, 0.8f, 0.2f)
							),
					Actions.parallel(
							Actions.rotateBy(180, 0.2f),
							Actions.scaleTo(1f, 1f, 0.2f)
					),Actions.run(new FlowerStage2Callback(this)))
			);
		}else{
			SoundPlayer.play("sound.flower.grow3");
			GameBoard b = this.stage;
			// Looks up the collect bar item for the grower code; with none there is no target to
			// fly to, so the flower leaves both the stage and the board at once.
			TargetElementView actor = b.getHost().getCollectBar().getElementItems().get(ElementType.staticGrower.getCode());
			if(actor == null){
				this.remove();
				stage.removeElement(this);
			}else{
				// The next line casts the factory result to FlowerElement, so the factory must
				// return that class for this code; stage 3 makes the copy draw the final image.
				final Element flyer = ElementFactory.createElement(posX, posY, ElementType.staticGrower.getCode(), stage);
				((FlowerElement)flyer).growStage = 3;
				// 飞行起始位置
				final Vector2 src = this.localToStageCoordinates(new Vector2());
				flyer.setPosition(src.x, src.y);
				// getStage is read before this.remove() below, because removing an actor from its
				// parent clears its stage.
				this.getStage().addActor(flyer);
	
				// 飞行结束位置
				Vector2 dst = actor.localToStageCoordinates(new Vector2());
				// Flight time comes from the distance and the rate 600, so far targets take
				// longer; the copy grows to 1.2 over the first quarter of the flight and shrinks
				// to 0.7 over the rest.
				float duration = GeometryUtils.travelTime(src.x, src.y, dst.x, dst.y, 600);
				BezierAction action = new BezierAction(dst.x, dst.y, duration);
				action.setInterpolation(Interpolation.exp5);
				flyer.addAction(Actions.sequence(
						Actions.rotateBy(360, 0.2f),
						Actions.parallel(action,
						Actions.sequence(Actions.scaleTo(1.2f, 1.2f, duration / 4), Actions.scaleTo(0.7f, 0.7f, duration * 3 / 4))),
						Actions.run(new FlowerPlantCallback(this, flyer))));
				// Only the actor goes now; the board keeps the cell until FlowerPlantCallback runs
				// after the flight.
				this.remove();
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		//正常显示
		if(growStage == 0){
			batch.draw(UiFactory.findRegion(this.elementType.getImageName()), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(),
					this.getScaleX(), this.getScaleY(), this.getRotation());
		}else if(growStage == 1){
			batch.draw(UiFactory.findRegion(this.elementType.getImageName()+"2"), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(),
					this.getScaleX(), this.getScaleY(), this.getRotation());
		}else{
			batch.draw(UiFactory.findRegion(this.elementType.getImageName()+"3"), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(),
					this.getScaleX(), this.getScaleY(), this.getRotation());
		}
		
	}

	public final int getGrowStage() {
		return growStage;
	}
}
