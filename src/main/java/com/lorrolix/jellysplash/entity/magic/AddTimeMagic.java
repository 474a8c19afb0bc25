/*
 * Clock bonus effect: activate plays a sound and flies a clock image from the element to a fixed
 * point while halving its size. AddTimeTask then removes the image and adds the seconds.
 */
package com.lorrolix.jellysplash.entity.magic;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.action.MoveActions;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;

import java.util.List;

/**
 * 加时
 * 
 */
public final class AddTimeMagic extends Magic {

	public AddTimeMagic(Element element) {
		super(element);
	}

	@Override
	public final MagicType getMagicType() {
		return MagicType.addTime;
	}

	@Override
	public final List<GridPosition> getAffectedPositions() {
		return null;
	}

	@Override
	public final void activate() {
		SoundPlayer.play("sound.prop.addtime");
		Image image = UiFactory.createImage("clock");
		GameBoard gameBoard = element.getGameBoard();
		image.setPosition(element.getX(), element.getY());
		gameBoard.addActor(image);

		float oriX = element.getX();
		float oriY = element.getY();

		// The duration scales with distance, so the flight speed stays at 700 per second; from
		// (60, 140) to (360, 540) the distance is 500 and the duration about 0.71 s.
		float distance = (float) Math.sqrt(((oriX - targetX) * (oriX - targetX))
				+ ((oriY - targetY) * (oriY - targetY)));
		float speed = 700;
		float duration = distance / speed;
		// The run step adds the time only after both the move and the scale finish.
		image.addAction(sequence(parallel(MoveActions.moveTo(targetX, targetY, duration), scaleTo(0.5f, 0.5f, duration)),
				run(new AddTimeTask(this, image, gameBoard))));
	}

	float targetX = 360;
	float targetY = 540;
}
