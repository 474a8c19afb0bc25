/*
 * Turns an ActionDefine tree into a scene2d Action tree by recursion. Container types build each
 * child through createAction and wrap the results, while leaf types read their numbers from the
 * string attribute map. The attributes are parsed on every call, so each call returns a newly
 * created Action object graph.
 */
package com.lorrolix.common.uiediter;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.List;
import java.util.Map;

/**
 * UI Action工厂方法
 *
 */
public final class ActionBuilder {

	/**
	 * 根据Action定义指令创建Action对象
	 */
	public static Action createAction(ActionDefine def) {
        Action action;
        Map<String, String> attrs = def.getAttributes();
        List<ActionDefine> children = def.getChildren();
		// A null type makes this switch throw NullPointerException; a type with no case falls to
		// default and yields null.
		switch (def.getType())
		{
			case sequence:
	            SequenceAction sequenceAction = new SequenceAction();
				// Children are added in list order, which is the order they run; an empty list
				// gives a sequence that finishes at once.
				for (int i = 0; i < children.size(); i++)
				{
					sequenceAction.addAction(createAction(children.get(i)));
				}
				action = sequenceAction;
				break;
			case parallel:
				ParallelAction parallelAction = new ParallelAction();
				for (int i = 0; i < children.size(); i++)
				{
					parallelAction.addAction(createAction(children.get(i)));
				}
				action = parallelAction;
				break;
			case repeat:
				RepeatAction repeatAction = new RepeatAction();
				// repeatTimes must be present and an integer, or Integer.parseInt throws
				// NumberFormatException. Only the first child is wrapped, and an empty child list
				// throws IndexOutOfBoundsException.
				repeatAction.setCount(Integer.parseInt(attrs.get("repeatTimes")));
				repeatAction.setAction(createAction(children.get(0)));
				action = repeatAction;
				break;
			case scaleBy:
				ScaleByAction scaleByAction = new ScaleByAction();
				// Each leaf reads duration in seconds plus its own keys as floats; a missing key
				// passes null to Float.parseFloat, which throws NullPointerException.
				scaleByAction.setDuration(Float.parseFloat(attrs.get("duration")));
				// The scale amounts are added to the actor's current scale, while scaleTo below
				// sets absolute values.
				scaleByAction.setAmount(Float.parseFloat(attrs.get("scaleX")), Float.parseFloat(attrs.get("scaleY")));
				action = scaleByAction;
				break;
			case scaleTo:
				ScaleToAction scaleToAction = new ScaleToAction();
				scaleToAction.setDuration(Float.parseFloat(attrs.get("duration")));
				scaleToAction.setScale(Float.parseFloat(attrs.get("scaleX")), Float.parseFloat(attrs.get("scaleY")));
				action = scaleToAction;
				break;
			case moveTo:
				MoveToAction moveToAction = new MoveToAction();
				moveToAction.setDuration(Float.parseFloat(attrs.get("duration")));
				moveToAction.setPosition(Float.parseFloat(attrs.get("x")), Float.parseFloat(attrs.get("y")));
				action = moveToAction;
				break;
			case moveBy:
				MoveByAction moveByAction = new MoveByAction();
				moveByAction.setDuration(Float.parseFloat(attrs.get("duration")));
				// moveBy offsets the actor by x and y from where it is when the action runs, while
				// moveTo above targets absolute coordinates.
				moveByAction.setAmount(Float.parseFloat(attrs.get("x")), Float.parseFloat(attrs.get("y")));
				action = moveByAction;
				break;
			case rotateTo:
				RotateToAction rotateToAction = new RotateToAction();
				rotateToAction.setDuration(Float.parseFloat(attrs.get("duration")));
				rotateToAction.setRotation(Float.parseFloat(attrs.get("rotation")));
				action = rotateToAction;
				break;
			case rotateBy:
				RotateByAction rotateByAction = new RotateByAction();
				rotateByAction.setDuration(Float.parseFloat(attrs.get("duration")));
				rotateByAction.setAmount(Float.parseFloat(attrs.get("rotation")));
				action = rotateByAction;
				break;
			case alpha:
				AlphaAction alphaAction = new AlphaAction();
				alphaAction.setDuration(Float.parseFloat(attrs.get("duration")));
				alphaAction.setAlpha(Float.parseFloat(attrs.get("alpha")));
				action = alphaAction;
				break;
			case delay:
				DelayAction delayAction = new DelayAction();
				delayAction.setDuration(Float.parseFloat(attrs.get("duration")));
				action = delayAction;
				break;
			case forever:
				RepeatAction foreverAction = new RepeatAction();
				// The child repeats until the action is removed.
				foreverAction.setCount(RepeatAction.FOREVER);
				// As with repeat, only the first child is used.
				foreverAction.setAction(createAction(children.get(0)));
				action = foreverAction;
				break;
            default:
                action = null;
                break;
		}
		return action;
	}

}
