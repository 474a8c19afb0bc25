/*
 * Plays sound effects and looping music looked up by name in ResourceManager, gated by two static
 * flags. stopMusic ignores the flags, so playing music can be stopped even after musicEnabled is
 * turned off.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * 声音播放器
 * 
 */
public final class SoundPlayer {
	public static boolean soundEnabled = true;
	
	public static boolean musicEnabled = true;
	
	static{
		// Runs once, when the class is first used. Later changes to the stored soundOn or musicOn
		// settings are seen only if these fields are set directly.
		soundEnabled = PreferencesHelper.readBoolean(ResourceManager.getInstance().get("gameSetting", Preferences.class), "soundOn", true);
		musicEnabled = PreferencesHelper.readBoolean(ResourceManager.getInstance().get("gameSetting", Preferences.class), "musicOn", true);
	}
	
	/**
	 * 播放声音
	 * 
	 * @param soundName 声音名称
	 */
	public static void play(String soundName){
		if(soundEnabled){
			Sound snd = ResourceManager.getInstance().get(soundName, Sound.class);	
			if(snd != null){
				snd.play();
			}
		}
	}
	
	/**
	 * 播放音乐
	 * 
	 * @param musicName 音乐名称
	 */
	public static void playMusic(String musicName){
		if(musicEnabled){
			Music music = ResourceManager.getInstance().get(musicName, Music.class);
			if(music != null){
				// Music is always set to loop, so it plays until stopMusic is called.
				music.setLooping(true);
				music.play();
			}
		}
	}
	
	/**
	 * 停止播放音乐
	 * 
	 * @param musicName 音乐名称
	 */
	public static void stopMusic(String musicName){
		Music music = ResourceManager.getInstance().get(musicName, Music.class);
		if(music != null){
			music.stop();
		}
	}
}
