/*
 * Starts a GET download of fileUrl through libGDX networking and returns at once;
 * ImageDownloadListener saves the body as fileName and reports to listener.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

/**
 * 基于Http的图片加载器
 */
public final class HttpImageLoader {
	
	/**
	 * 加载图片
	 */
	public static void loadImage(String fileName, String fileUrl, Callback listener) {
		Gdx.app.log("lorrolix-common", "loadImage() - name=" + fileName + ",uri=" + fileUrl);

		// 设置请求参数
        HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
        httpRequest.setUrl(fileUrl);
        
        // 设置返回结果
        final BmobResult result = new BmobResult();
        result.success = false;
        result.message = "error";
        
		// 发送网络请求
        Gdx.net.sendHttpRequest(httpRequest, new ImageDownloadListener(fileName, result, listener));
	}
}
