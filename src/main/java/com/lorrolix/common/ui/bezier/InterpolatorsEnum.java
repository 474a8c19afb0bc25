package com.lorrolix.common.ui.bezier;

/**
 * Names of the interpolation curves. Each value string is spelled exactly like its constant, so
 * name() and value give the same text. Names ending in In speed up and names ending in Out slow
 * down.
 */
public enum InterpolatorsEnum {
	/**
	 * 弹动插值
	 */
	bounce("bounce"),
	
	/**
	 * 弹动插值（加速）
	 */
	bounceIn("bounceIn"),
	
	/**
	 * 弹动插值（减速）
	 */
	bounceOut("bounceOut"),
	
	/**
	 * 圆形插值
	 */
	circle("circle"),
	
	/**
	 * 圆形插值（加速）
	 */
	circleIn("circleIn"),
	
	/**
	 * 圆形插值（减速）
	 */
	circleOut("circleOut"),
	
	/**
	 * 弹性插值
	 */
	elastic("elastic"),
	
	/**
	 * 弹性插值（加速）
	 */
	elasticIn("elasticIn"),
	
	/**
	 * 弹性插值（减速）
	 */
	elasticOut("elasticOut"),
	
	/**
	 * 指数插值
	 */
	exp10("exp10"),
	
	/**
	 * 指数插值（加速）
	 */
	exp10In("exp10In"),
	
	/**
	 * 指数插值（减速）
	 */
	exp10Out("exp10Out"),
	
	/**
	 * 指数插值
	 */
	exp5("exp5"),
	
	/**
	 * 指数插值（加速）
	 */
	exp5In("exp5In"),
	
	/**
	 * 指数插值（减速）
	 */
	exp5Out("exp5Out"),
	
	/**
	 * 渐变
	 */
	fade("fade"),
	
	/**
	 * 线性插值
	 */
	linear("linear"),
	
	/**
	 * 平方插值
	 */
	pow2("pow2"),
	
	/**
	 * 平方插值（加速）
	 */
	pow2In("pow2In"),
	
	/**
	 * 平方插值（减速）
	 */
	pow2Out("pow2Out"),
	
	/**
	 * 三次方插值
	 */
	pow3("pow3"),
	
	/**
	 * 三次方插值（加速）
	 */
	pow3In("pow3In"),
	
	/**
	 * 三次方插值（减速）
	 */
	pow3Out("pow3Out"),
	
	/**
	 * 四次方插值
	 */
	pow4("pow4"),
	
	/**
	 * 四次方插值（加速）
	 */
	pow4In("pow4In"),
	
	/**
	 * 四次方插值（减速）
	 */
	pow4Out("pow4Out"),
	
	/**
	 * 五次方插值
	 */
	pow5("pow5"),
	
	/**
	 * 五次方插值（加速）
	 */
	pow5In("pow5In"),
	
	/**
	 * 五次方插值（减速）
	 */
	pow5Out("pow5Out"),
	
	/**
	 * 正弦插值
	 */
	sine("sine"),
	
	/**
	 * 正弦插值（加速）
	 */
	sineIn("sineIn"),
	
	/**
	 * 正弦插值（减速）
	 */
	sineOut("sineOut"),
	
	/**
	 * 摇摆插值
	 */
	swing("swing"),
	
	/**
	 * 摇摆插值（加速）
	 */
	swingIn("swingIn"),
	
	/**
	 * 摇摆插值（减速）
	 */
	swingOut("swingOut");
	
	/**
	 * This field is public and not final, so callers can reassign it, but name() keeps returning
	 * the original constant name.
	 */
	public String value;
	
	InterpolatorsEnum(String value){
		this.value = value;
	}
}
