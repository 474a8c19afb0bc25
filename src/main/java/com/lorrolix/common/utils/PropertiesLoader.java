/*
 * Reads an internal properties file as UTF-8 into java.util.Properties, logging and returning null
 * when opening or parsing fails.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 属性文件加载器
 */
public final class PropertiesLoader {
	
	/**
	 * 以UTF-8读取内部属性文件
	 * 
	 * @param propertiesFilePath 属性文件路径
	 * @return 返回属性对象，读取失败时返回null
	 */
	public static Properties loadProperties(String propertiesFilePath) {
		FileHandle file = Gdx.files.internal(propertiesFilePath);
		Properties properties = new Properties();
        try {
        	InputStreamReader reader = new InputStreamReader(file.read(), "UTF-8");
        	try {
        		properties.load(reader);
        	} finally {
        		// Closes the reader even when load throws; that exception still reaches the outer
        		// catch.
        		reader.close();
        	}
        } catch(Exception e) {
        	Gdx.app.error("lorrolix-common", "read() - error,filePath=" + propertiesFilePath + ",e=" + e.getMessage(), e);
        	
        	// Failure is signalled by null, not by an empty Properties, so callers must check it.
        	properties = null;
        }
        
        return properties;
	}
}
