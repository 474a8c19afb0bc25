/*
 * Loads the button coordinates for each level from the map properties file into a static cache on
 * the first call, and answers every later lookup from that cache.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.math.Vector2;
import com.lorrolix.common.utils.PropertiesLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ButtonPositions {
	private static Map<Integer, Vector2> buttonPositions;

	public static Vector2 getButtonPosition(final int level) {
		Map<Integer, Vector2> positionsMap;
		if (buttonPositions == null) {
			// 初始化按钮位置
			buttonPositions = new HashMap();
			final Properties posProperties = PropertiesLoader
					.loadProperties("sprit/map.properties");
			final String p1 = posProperties.getProperty("button");
			// The button value holds records separated by semicolons. Record i (counting from 1)
			// becomes level i, and fields 1 and 2 of each bar-separated record are x and y. For
			// example, "a|10|20;b|30|40" gives level 2 the position (30, 40).
			final String[] sArr = p1.split(";");
			for (int i = 1; i <= sArr.length; i++) {
				final String str1 = sArr[i - 1];
				final String[] sArr2 = str1.split("\\|");
				final float x = Float.parseFloat(sArr2[1]);
				final float y = Float.parseFloat(sArr2[2]);
				buttonPositions.put(Integer.valueOf(i), new Vector2(x, y));
			}
			positionsMap = buttonPositions;
		} else {
			// 从缓存获取
			positionsMap = buttonPositions;
		}
		// Returns null for a level beyond the number of records.
		return positionsMap.get(Integer.valueOf(level));
	}

}
