/*
 * Reads and writes ints, booleans and strings in libGDX Preferences. Values are stored natively,
 * or as Encryptor-processed strings under the same key when GameConfig.encryptPreferences is set.
 * Reads and writes must run with the same flag, since the stored form differs.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.GameConfig;

public final class PreferencesHelper {
	/**
	 * 从持久库中读取整型值
	 * 
	 * @param preferences Preferences对象
	 * @param name 名称
	 * @return 返回
	 */
	public static int readInt(Preferences preferences, String name) {
		int result = 0;
		if(GameConfig.encryptPreferences) {
			String variableStr = preferences.getString(name);
			// An absent or empty stored string leaves 0; a decrypted value that is not a number
			// makes parseInt throw.
			if(variableStr != null && !"".equals(variableStr)) {
				variableStr = Encryptor.decrypt(variableStr);
				result = Integer.parseInt(variableStr);
			}
		} else {
			result = preferences.getInteger(name, 0);
		}
		
		return result;
	}
	
	/**
	 * 将整型值写入持久库
	 * 
	 * @param preferences Preferences对象
	 * @param name 名称
	 * @param value 值
	 * @param flush 是否冲刷
	 */
	public static void writeInt(Preferences preferences, String name, int value, boolean flush) {
		if(GameConfig.encryptPreferences) {
			// The int becomes decimal text before encryption; 42 becomes "42".
			String variableStr = value + "";
			variableStr = Encryptor.encrypt(variableStr);
			preferences.putString(name, variableStr);
		} else {
			preferences.putInteger(name, value);
		}
		
		// Without flush, the put stays in memory until some later flush.
		if(flush) {
			preferences.flush();
		}
	}
	
	/**
	 * 将Boolean值写入持久库
	 * 
	 * @param preferences Preferences对象
	 * @param name 名称
	 * @param value 值
	 * @param flush 是否冲刷
	 */
	public static void writeBoolean(Preferences preferences, String name, boolean value, boolean flush) {
		if(GameConfig.encryptPreferences) {
			String variableStr = value + "";
			variableStr = Encryptor.encrypt(variableStr);
			preferences.putString(name, variableStr);
		} else {
			preferences.putBoolean(name, value);
		}
		
		if(flush) {
			preferences.flush();
		}
	}
	
	/**
	 * 从持久库中读取Boolean值
	 * 
	 * @param preferences Preferences对象
	 * @param name 名称
	 * @param defaultValue 默认值
	 * @return 返回
	 */
	public static boolean readBoolean(Preferences preferences, String name, boolean defaultValue) {
		if(GameConfig.encryptPreferences) {
			String variableStr = preferences.getString(name);
			if(variableStr != null && !"".equals(variableStr)) {
				variableStr = Encryptor.decrypt(variableStr);
				// Boolean.valueOf gives true only for "true" in any case; any other decrypted text
				// gives false, not defaultValue.
				defaultValue = Boolean.valueOf(variableStr);
			}
		} else {
			defaultValue = preferences.getBoolean(name, defaultValue);
		}
		
		return defaultValue;
	}
	
	/**
	 * 从持久库中读取字符串
	 * 
	 * @param preferences Preferences对象
	 * @param name 名称
	 * @return 返回
	 */
	public static String readString(Preferences preferences, String name) {
		String value = null;
		
		if(GameConfig.encryptPreferences) {
			String variableStr = preferences.getString(name);
			if(variableStr != null && !"".equals(variableStr)) {
				value = Encryptor.decrypt(variableStr);
			}
		} else {
			// Returns null for an absent key; the encrypted branch also returns null for an empty
			// stored string.
			value = preferences.getString(name, null);
		}
		
		return value;
	}
}
