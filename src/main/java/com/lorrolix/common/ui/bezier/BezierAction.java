package com.lorrolix.common.ui.bezier;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.utils.GeometryUtils;

import java.util.ArrayList;

/**
 * Moves the actor along a quadratic Bezier curve from its position at start to a target point,
 * bending through one control point.
 */
public final class BezierAction extends TemporalAction {
	ArrayList<Vector2> points = new ArrayList<Vector2>();
	Path<Vector2> path;
	float startX, startY;
	
	/**
	 * 构造方法
	 * @param x 目标横坐标
	 * @param y 目标纵坐标
	 * @param duration (sec)持续时间
	 */
	public BezierAction(float x, float y, float duration){
		this(new Vector2(x, y), duration);
	}
	
	/**
	 * 构造方法
	 * @param cp 目标点向量
	 * @param duration (sec)持续时间
	 */
	private BezierAction(Vector2 cp, float duration){
		Vector2 yp = new Vector2(startX, startY);//起始点向量
		Vector2 zp = cp;//目标点向量
		Vector2 wp = new Vector2();//控制点向量
		float xy = (yp.x + zp.x) / 2;//起始点与目标点之间线的中点横坐标
		float wy = (yp.y + zp.y) / 2;//起始点与目标点之间线的中点纵坐标
		// The control point sits a quarter of the start-to-target distance from the midpoint; for
		// example, a distance of 8 gives an offset of 2.
		float l = GeometryUtils.distance(yp.x, yp.y, zp.x, zp.y)/4;//控制点与中点之间的距离
		
		if(yp.x == zp.x){//点在一条竖直线上
			wp.y = wy;
			wp.x = xy + l;
		} else if(yp.y == zp.y){//点在一条水平线上
			wp.x = xy;
			wp.y = wy + l;
		} else {
			// The offset is perpendicular to the start-target line. For a slope of 1 the angle is
			// 45°, so the offset is (0.707·l, -0.707·l).
			double a = ((double)Math.PI/2) - Math.atan((zp.y - yp.y)/(zp.x - yp.x));//控制点相对中点的方向角
			wp.x = (float) (xy + l * Math.cos(a));
			wp.y = (float) (wy - l * Math.sin(a));
		}
		
		setDuration(duration);//设置持续时间
		this.points.add(wp);//添加控制点
		this.points.add(zp);//添加结束点
	}

	@Override
	protected final void begin () {
		// The curve runs start, control point, target. The constructor places the control point
		// for a start at the origin, so the actor's is the one for the target as seen from the
		// start, moved by the start. Each begin builds the points afresh, so a restart runs from
		// the actor's new start.
		Vector2 zp = points.get(points.size() - 1);
		Vector2 wp = new BezierAction(zp.x - actor.getX(), zp.y - actor.getY(), 0).points.get(0);
		points.clear();
		points.add(new Vector2(startX=actor.getX(), startY=actor.getY()));//设置初始点
		points.add(wp.add(startX, startY));
		points.add(zp);
		
		//组织整个动画的点
		Vector2[] vs=new Vector2[points.size()];
		for (int i = 0; i < points.size(); i++) {
			vs[i]=points.get(i);
		}
		
		path=new Bezier<Vector2>(vs);//创建运动轨迹
	}

	@Override
	protected final void update (float percent) {
		// percent runs from 0 to 1 over the duration, and a new Vector2 is allocated for every
		// frame.
		Vector2 v = path.valueAt(new Vector2(),percent);
		actor.setPosition(v.x, v.y);
	}
}
