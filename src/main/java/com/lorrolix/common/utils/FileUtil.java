/*
 * Reads a whole internal asset file through libGDX and returns its contents as a String.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class FileUtil {

	/**
	 * 读取文件并且返回字符串形式的内容
	 * @param file 内部文件路径
	 * @return 文件的字符串内容
	 */
	public static String readString(String file){
		FileHandle fileHandle = Gdx.files.internal(file);
		return fileHandle.readString();
	}
	
}
