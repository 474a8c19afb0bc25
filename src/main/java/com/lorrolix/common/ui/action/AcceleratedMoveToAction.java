/*
 * TemporalAction that records the start point in begin and derives a per-axis acceleration from
 * distance and duration. Each update then places the actor at start plus that curve's offset.
 */
package com.lorrolix.common.ui.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Starts from rest at constant acceleration, so the actor begins slowly and speeds up until it
 * reaches the target.
 */
public class AcceleratedMoveToAction extends TemporalAction {
	private float startX, startY;
	private float targetX, targetY;
	private float accelX, accelY;// 加速度，其实也是二次曲线系数
	
	public final void setTarget(float x, float y) {//x, y为水平、垂直分量
		// Must be set before the action starts, because begin reads the target only once.
		this.targetX = x;
		this.targetY = y;
	}

	protected void begin () {
		// The start is read in begin, not at construction, so the move begins from wherever the
		// actor is when the action first runs.
		startX = actor.getX();
		startY = actor.getY();
		
		// s = 1/2 at^2，由到目标的距离和持续时间求出加速度
		accelX = 2 * (targetX - startX) / (getDuration() * getDuration());
		accelY = 2 * (targetY - startY) / (getDuration() * getDuration());
	}

	protected void update (float percent) {
		// percent comes from TemporalAction after any interpolation has been applied, so t follows
		// the interpolated progress.
		float t = getDuration() * percent;// 已经过的时间，单位是秒
		// Example: 100 units over 2 s gives accel 2*100/4 = 50; at t = 2, 50*4/2 = 100 lands
		// exactly on the target.
		float x = accelX * t * t / 2;
		float y = accelY * t * t / 2;
		actor.setPosition(startX + x, startY + y);
	}
}
