/*
 * Loads level definitions: a three-digit numbered file under sprit/ is read, decrypted by
 * AesDecrypter with ResourceManager.cryptKey, and parsed from JSON into LevelData with Gson.
 */
package com.lorrolix.jellysplash.util;

import com.lorrolix.common.utils.AesDecrypter;
import com.lorrolix.common.utils.FileUtil;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.jellysplash.entity.LevelData;
import com.google.gson.Gson;

/**
 * 关卡数据工具类
 */
public class LevelDataUtil {
	static final String BASE_FILE_PATH = "/Users/devuser/Workspace/PetCrushNew/PetCrushNew-android/assets/sprit/"; 
	
	/**
	 * 获得某一关的关卡数据
	 */
	public static LevelData getLevelData(int levelIndex){
		String content = FileUtil.readString("sprit/level_"+num2Str(levelIndex)+".sprit");
		LevelData levelData = null;
		try{
			// Any failure in decrypting or parsing is printed, and the method returns null.
			String decrypt = AesDecrypter.decryptAes(content, ResourceManager.cryptKey);
			levelData = getLevelData(decrypt);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return levelData;
	}
	
	/**
	 * 通过文本获得关卡数据
	 */
	public static LevelData getLevelData(String content){
		Gson json = new Gson();
		LevelData levelData = json.fromJson(content, LevelData.class);
		return levelData;
	}
	
	private static String num2Str(int num){
		// Pads to three digits: 7 becomes "007", 42 becomes "042", and 100 or more is left as is.
		if(num >= 100){
			return num+"";
		}else if(num >= 10){
			return 0+""+num;
		}else{
			return "00"+num;
		}
	}
}
