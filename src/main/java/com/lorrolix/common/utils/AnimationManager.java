/*
 * Loads animation definitions from a properties asset and turns them into libGDX Animation objects
 * on demand. load parses each entry into an AnimationDefinition kept in the definitions map.
 * getAnimation builds an Animation the first time a name is requested and caches it in animations.
 * createAnimation wraps a definition's frames in a new AnimationActor on every call. All static
 * entry points share one instance, and after dispose the next call creates an empty one, so
 * definitions must be loaded again.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.ui.animation.AnimationActor;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 动画管理器
 * 
 */
public final class AnimationManager {

	private static AnimationManager instance = new AnimationManager();
	//全部动画定义的列表
	public Map<String, AnimationDefinition> definitions = new HashMap<String, AnimationDefinition>();
	//已经由definition导出的Animation列表（缓存）
	public Map<String, Animation<TextureRegion>> animations = new HashMap<String, Animation<TextureRegion>>();
	private AnimationManager(){}
	
	public static void dispose() {
		if(instance != null) {
			
			instance.innerDispose();
			
			instance = null;
		}
	}
	private void innerDispose() {
		Gdx.app.log("lorrolix-common", "AnimationManager.dispose()");
		
		if (definitions != null) {
			definitions.clear();
			definitions = null;
		}
		
		if (animations != null) {
			animations.clear();
			animations = null;
		}
	}
	
	/**
	 * 加载动画定义文件
	 * 
	 * @param assetFile assetFile
	 */
	public static void load(String assetFile) {
		AnimationManager manager = AnimationManager.getInstance();
		// Definitions from several files accumulate. A key seen again replaces the earlier
		// definition, but an Animation already cached under that name is kept.
		Properties prop = PropertiesLoader.loadProperties(assetFile);
		Gdx.app.log("lorrolix-common", "AnimationManager.innerLoad() - assetFile="+assetFile);
		manager.loadDefinitions(prop);
	}
	
	/**
	 * 从属性文件研究动画帧定义
	 * @param prop prop 
	 */
	private void loadDefinitions(Properties prop) {
		// Values have the form region|cols|rows|frameCount|seconds. Entries that do not split into
		// exactly five parts are skipped without a message.
		Object[] keys = prop.keySet().toArray();
		for (Object keyName : keys) {
			String value = prop.getProperty(keyName.toString());
			
			AnimationDefinition ad = null;
			if(value != null && ! "".equals(value)) {
				String[] tmps = value.split("\\|");
				
				if(tmps != null && tmps.length == 5) {
					ad = new AnimationDefinition(this);
					String regionName = tmps[0];
					
					// All four numbers are parsed even in the comma-list form, so they must be
					// valid there too. A bad number throws out of load, and the entries after it
					// stay unloaded.
					final int cols = Integer.parseInt(tmps[1]);
					final int rows = Integer.parseInt(tmps[2]);
					final int numFrames = Integer.parseInt(tmps[3]);
					final float duration = Float.parseFloat(tmps[4]);
					
					TextureRegion[] frames = null;
					// A comma after the first character selects the list form. Each
					// comma-separated atlas region becomes one frame, in that order, and cols,
					// rows and frameCount are not used.
					if(regionName.indexOf(",")>0){
						String[] regionNames = regionName.split(",");
						frames = new TextureRegion[regionNames.length];
						for(int j = 0;j<regionNames.length;j++){
							frames[j] = UiFactory.findRegion(regionNames[j]);
						}
					}else{
						AtlasRegion region = UiFactory.findRegion(regionName);
						
						// Integer division sets the cell size: a 256x128 region with cols 4 and
						// rows 2 gives 64x64 cells, in 2 rows of 4.
						TextureRegion[][] tmp = region.split(region.getRegionWidth() / cols, region.getRegionHeight() / rows);
						
						// Place the regions in a 1D array in the correct order, starting from the top
						// left, going across first. The Animation class requires a 1D array.
						frames = new TextureRegion[numFrames];
						int index = 0;
						for (int i = 0; i < tmp.length; i++) {
							for (int j = 0; j < tmp[i].length; j++) {
								// Cells are taken row by row from the top left until frameCount is
								// reached. With 8 cells and frameCount 6, the last two cells of
								// the bottom row are dropped.
								if(index < numFrames)
									frames[index++] = tmp[i][j];
							}
						}
						
					}
					if(frames != null) {
						ad.frames = frames;
						ad.frameDuration = duration;
					}
					
					
				}
			}
			
			if(ad != null) {
				definitions.put(keyName.toString(), ad);
			}
		}
		
	}
	/**
	 * 获得动画对象
	 * 
	 * @param name 动画定义名称
	 * @return 动画
	 */
	public static Animation<TextureRegion> getAnimation(String name) {
		AnimationManager manager = AnimationManager.getInstance();
		Animation<TextureRegion> animation = manager.animations.get(name);
		if(animation == null) {
			AnimationDefinition definition = manager.definitions.get(name);
			if(definition != null) {
				animation = new Animation<TextureRegion>(definition.frameDuration, definition.frames);
				manager.animations.put(name, animation);
			} else {
				// An unknown name fails at once, and the message lists the definitions that are
				// loaded.
				throw new RuntimeException("Animation not define,name="+name+",definations="+manager.definitions);
			}
		}
		return animation;
	}
	/**
	 * 获取单例实例
	 * 
	 * @return 单例实例
	 */
	private static synchronized AnimationManager getInstance() {
		// Synchronized so that concurrent first calls after dispose create only one instance.
		if(instance == null) {
			instance = new AnimationManager();
		}
		return instance;
	}
	
	public static AnimationActor createAnimation(String animationName){
		// The name must already be loaded, because unlike getAnimation there is no check. Nothing
		// is cached here, so each call builds a new actor over the same frames array.
		AnimationDefinition ad = getInstance().definitions.get(animationName);
		return new AnimationActor(ad.frames, ad.frameDuration);
	}
}
