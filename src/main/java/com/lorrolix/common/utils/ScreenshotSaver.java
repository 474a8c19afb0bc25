/*
 * Captures a width-by-height area from the bottom-left of the current frame buffer, flips it
 * vertically, and writes it as a PNG to a fixed /sdcard/ path, returning that path or null.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 屏幕截图工具类
 */
public final class ScreenshotSaver {
	
	/**
	 * 捕据帧缓冲区的图片数据
	 */
	private static Pixmap captureFlippedPixmap(int x, int y) {
		// 1. 获得指定区域的像像素地图
		Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, x, y);
		
		// 2. 翻转图片数据
		ByteBuffer pixels = pixmap.getPixels();
	    // 4 bytes per RGBA pixel. Output row i copies source row y-i-1, so with y=3 rows 0,1,2
	    // come from rows 2,1,0, undoing the frame buffer's bottom-up row order.
	    byte[] lines = new byte[x * y * 4];
	    int numBytes = x * 4;
	    for(int i = 0; i < y; i++) {
	    	((Buffer) pixels).position((y - i - 1) * numBytes);
	    	pixels.get(lines, i * numBytes, numBytes);
	    }
	    ((Buffer) pixels).clear();
	    pixels.put(lines);
	    
	    return pixmap;
	}
	
	/**
	 * 保存屏幕截图
	 * 
	 * @param x 宽度
	 * @param y 高度
	 * @param fileName 文件名
	 * @return 返回截图文件路径
	 */
	public static String saveScreenshot(int x, int y, String fileName) {
		String result = null;
		try {
			String path = "/sdcard/" + fileName;
			FileHandle fileHandle = Gdx.files.absolute(path);
			if(fileHandle.exists()) {
				fileHandle.delete();
			}
			
			Pixmap pixmap = captureFlippedPixmap(x, y);
			try {
				PixmapIO.writePNG(fileHandle, pixmap);
			} finally {
				// Disposes the pixmap's native memory even when writing fails.
				pixmap.dispose();
			}
			result = fileHandle.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
