package com.lorrolix.common.ui.animation;

/**
 * 可以运行完毕
 */
public interface Completable{
	
	/**
	 * 设置结束回调
	 * @param finishCallback 结束回调
	 */
	void setFinishCallback(Runnable finishCallback);
}
