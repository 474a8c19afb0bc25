/*
 * Manages the game's local assets. loadGroup scans a group's texture, music, sound and font
 * folders, records each file's bare name and path, queues them on a libGDX AssetManager and opens
 * the configured Preferences. get looks up a name and returns the managed asset once the caller
 * has driven the AssetManager to finish, or builds a fresh unmanaged object until then. ignore
 * marks groups to skip, and dispose unloads every managed asset and drops the singleton.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.texture.PackedTexture;
import com.lorrolix.common.texture.PackedTextureLoader;
import com.lorrolix.common.texture.TextureDecrypter;
import com.lorrolix.common.texture.TextureLoaderParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地资源管理者，专门用来管理本地资源，不含远程资源。
 */
public final class ResourceManager implements Disposable {
	/**
	 * Created lazily by getInstance and set back to null by dispose.
	 */
	private static ResourceManager instance = null;
	/**
	 * Extension filters for the folder scans: .bat for packed textures, .png for raw ones, .ogg
	 * for both music and sounds, and .fnt for fonts.
	 */
	private static String batExtension = ".bat";
	private static String pngExtension = ".png";
    private static String oggExtension = ".ogg";
    private static String fntExtension = ".fnt";
    
	/**
	 * Key passed to TextureDecrypter in get and to PackedTextureLoader through
	 * TextureLoaderParameters in loadGroup; it is public and mutable, so any change must come
	 * before those calls.
	 */
	public static String cryptKey = "YOUR_16_CHAR_KEY";

    private AssetManager assetManager = new AssetManager();
    /**
     * Per-type names for the group being loaded; cleared at the start of each loadGroup.
     */
    private Map<Class<?>, List<String>> namesByType;
    /**
     * Maps a bare file name to its group-relative path across all groups and types. Names must be
     * unique, because a later put replaces the earlier path.
     */
    private Map<String, String> pathsByName;
    /**
     * One Preferences instance per name, filled by loadGroup and on demand by get.
     */
    private Map<String, Preferences> preferencesByName;

    /**
     * Groups that loadGroup must skip; added by ignore.
     */
    private Set<String> ignoredGroups;
    
    /**
     * Groups already scanned and queued, so each group is processed once.
     */
    private Set<String> pendingGroups;

    private ResourceManager() {
        // PackedTexture needs its own loader registered before any PackedTexture load is queued.
        this.assetManager.setLoader(PackedTexture.class, new PackedTextureLoader(new InternalFileHandleResolver()));
        this.namesByType = new HashMap<Class<?>, List<String>>();
        this.pathsByName = new HashMap<String, String>();
        this.preferencesByName = new HashMap<String, Preferences>();
        this.namesByType.put(PackedTexture.class, new ArrayList<String>());
        this.namesByType.put(Texture.class, new ArrayList<String>());
        this.namesByType.put(Music.class, new ArrayList<String>());
        this.namesByType.put(Sound.class, new ArrayList<String>());
        this.namesByType.put(Preferences.class, new ArrayList<String>());
        this.namesByType.put(BitmapFont.class, new ArrayList<String>());
        this.ignoredGroups = new HashSet<String>();
        this.pendingGroups = new HashSet<String>();
    }
    
    /**
     * Only creation is synchronized; the other methods take no lock.
     */
    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }

        return instance;
    }

    /**
     * 去掉文件后缀名
     * 
     * @param fileName 文件名
     * @param suffixName 后缀名
     * @return 返回不带后缀名的文件名
     */
    private static String stripSuffix(String fileName, String suffixName) {
        // Cuts at the last occurrence: bg.big.png with "." gives bg.big. Input without the suffix
        // would make lastIndexOf return -1 and substring throw, which the extension-filtered scans
        // avoid.
        return fileName.substring(0, fileName.lastIndexOf(suffixName));
    }
    
    /**
     * 解析路径，返回FileHandle
     * 
     * @param relativeFilePath 路径
     * @return 返回FileHandle
     */
    private static FileHandle resolveFileHandle(String relativeFilePath) {
    	FileHandle handle;
    	
    	String userDir = System.getProperty("user.dir");
        // A working directory containing desktop after its first character counts as a desktop
        // run: /work/game/desktop becomes /work/game/android/assets/<path>. Every occurrence of
        // desktop is replaced. Elsewhere the internal file resolver applies.
        boolean isDesktop = userDir.indexOf("desktop") > 0;
        if(isDesktop) {
        	userDir = userDir.replace("desktop", "android");
        	userDir = userDir + "/assets/" + relativeFilePath;

        	File file = new File(userDir);
            handle = new FileHandle(file);
        } else {
        	handle = Gdx.files.internal(relativeFilePath);
        }
        
        return handle;
    }
    
    /**
     * Returns null when the name has no recorded path or the type is not one handled below.
     */
    public final <T> T get(String name, Class<T> type) {
        T resource;
        if (type == Preferences.class) {
        	// 资源类型是Preferences时，从缓存读取，没有则创建并缓存
            resource = (T) this.preferencesByName.get(name);
            if (resource == null) {
                resource = (T) Gdx.app.getPreferences(name);
                this.preferencesByName.put(name, (Preferences) resource);
            }
        } else {
            String path = this.pathsByName.get(name);
            if (path != null && !"".equals(path)) {
                // Until the AssetManager has finished the queued load, every call builds a new
                // object synchronously. That object is neither cached nor tracked, so the caller
                // owns it and dispose never releases it.
                if (this.assetManager.isLoaded(path)) {
                    resource = this.assetManager.get(path, type);
                } else {
                	Gdx.app.log("lorrolix-common", "ResourceLoader.createResource() - path=" + path + ",type=" + type);
                	// Packed textures go through TextureDecrypter with cryptKey unless raw
                	// textures are configured, the same switch loadGroup uses.
                	if(type == PackedTexture.class) {
    					if(!GameConfig.useRawTextures) {
    						resource = (T) new PackedTexture(TextureDecrypter.decrypt(Gdx.files.internal(path), cryptKey));
    					} else {
    						resource = (T) new PackedTexture(Gdx.files.internal(path));
    					}
                	} else if(type == Texture.class) {
                		resource = (T) new Texture(Gdx.files.internal(path));
                	} else if(type == Music.class) {
                		resource = (T) Gdx.audio.newMusic(Gdx.files.internal(path));
                	} else if(type == Sound.class) {
                		resource = (T) Gdx.audio.newSound(Gdx.files.internal(path));
                	} else if(type == TextureAtlas.class) {
    					resource = (T) new TextureAtlas(Gdx.files.internal(path));
                	} else if(type == BitmapFont.class) {
    					resource = (T) new BitmapFont(Gdx.files.internal(path), false);
                	} else {
                		resource = null;
                	}
                }
            } else {
                resource = null;
            }
        }

        return resource;
    }

    public final void loadGroup(String group) {
    	// Skips ignored groups and groups already handled, so repeated calls for one group scan
    	// and queue nothing more.
    	if(!this.ignoredGroups.contains(group) && !this.pendingGroups.contains(group)) {
    		
        	pendingGroups.add(group);
        	// The name lists hold this group's names alone, so the loads below queue no earlier
        	// group's assets again; pathsByName keeps every group's names for get and dispose.
        	for (List<String> names : this.namesByType.values()) {
        		names.clear();
        	}
        	
	    	FileHandle dir;
	    	// 1. 纹理
	        dir = resolveFileHandle(group + GameConfig.texturePath);
	        FileHandle[] files;
	        FileHandle entry;
	        String entryName;
	        int index;
	        // The same flag picks the extension scanned, the name list filled and the asset type
	        // queued below, so all textures load either as PackedTexture or as Texture.
	        if(!GameConfig.useRawTextures) {
		        if ((files = dir.list(batExtension)) != null && files.length > 0) {
		            for(index = 0; index < files.length; ++index) {
		            	entry = files[index];
		                entryName = entry.name();
		                entryName = stripSuffix(entryName, ".");
		                this.namesByType.get(PackedTexture.class).add(entryName);
		                this.pathsByName.put(entryName, group + GameConfig.texturePath + files[index].name());
		            }
		        }
	        } else {
		        if ((files = dir.list(pngExtension)) != null && files.length > 0) {
		            for(index = 0; index < files.length; ++index) {
		            	entry = files[index];
		                entryName = entry.name();
		                entryName = stripSuffix(entryName, ".");
		                this.namesByType.get(Texture.class).add(entryName);
		                this.pathsByName.put(entryName, group + GameConfig.texturePath + files[index].name());
		            }
		        }
	        }
	        
	        // 2. 音乐
	        dir = resolveFileHandle(group + GameConfig.musicPath);
	        // Music and sounds both scan .ogg files, only in different folders.
	        if ((files = dir.list(oggExtension)) != null && files.length > 0) {
	            for(index = 0; index < files.length; ++index) {
	            	entry = files[index];
	                entryName = entry.name();
	                entryName = stripSuffix(entryName, ".");
	                this.namesByType.get(Music.class).add(entryName);
	                this.pathsByName.put(entryName, group + GameConfig.musicPath + files[index].name());
	            }
	        }

	        // 3. 音效
	        dir = resolveFileHandle(group + GameConfig.soundPath);
	        if ((files = dir.list(oggExtension)) != null && files.length > 0) {
	            for(index = 0; index < files.length; ++index) {
	            	entry = files[index];
	                entryName = entry.name();
	                entryName = stripSuffix(entryName, ".");
	                this.namesByType.get(Sound.class).add(entryName);
	                this.pathsByName.put(entryName, group + GameConfig.soundPath + files[index].name());
	            }
	        }
	        
	        // 4. 字体
	        dir = resolveFileHandle(group + GameConfig.fontPath);
	        if ((files = dir.list(fntExtension)) != null && files.length > 0) {
	            for(index = 0; index < files.length; ++index) {
	            	entry = files[index];
	                entryName = entry.name();
	                entryName = stripSuffix(entryName, ".");
	                this.namesByType.get(BitmapFont.class).add(entryName);
	                this.pathsByName.put(entryName, group + GameConfig.fontPath + files[index].name());
	            }
	        }
	        
	        // 5. 偏好设置
	        String preferenceNamesStr = GameConfig.preferenceNames;
	        String[] preferenceNames = new String[0];
	        if(preferenceNamesStr != null && preferenceNamesStr.length() != 0) {
	        	// Splits a comma list without trimming: a,b gives a and b, while "a, b" gives a
	        	// and " b". Null or empty gives no names.
	        	preferenceNames = preferenceNamesStr.split(",");
	        }
	        if(preferenceNames != null && preferenceNames.length > 0) {
	        	for(String preferenceName : preferenceNames) {
	        		this.namesByType.get(Preferences.class).add(preferenceName);
	        	}
	        }

	        // 加载纹理
	        if(!GameConfig.useRawTextures) {
		        List<String> textureNames = this.namesByType.get(PackedTexture.class);
		        if (textureNames != null && textureNames.size() > 0) {
		            TextureLoaderParameters parameters = new TextureLoaderParameters();
		            parameters.key = cryptKey;
		            Iterator<String> nameIterator = textureNames.iterator();
					while (nameIterator.hasNext()) {
						String textureName = nameIterator.next();
						this.assetManager.load(this.pathsByName.get(textureName), PackedTexture.class, parameters);
					}
		        }
	        } else {
		        List<String> textureNames = this.namesByType.get(Texture.class);
		        if (textureNames != null && textureNames.size() > 0) {
					Iterator<String> nameIterator = textureNames.iterator();
					while (nameIterator.hasNext()) {
						String textureName = nameIterator.next();
						this.assetManager.load(this.pathsByName.get(textureName), Texture.class);
					}
		        }
	        }
	        
	        // 加载音乐
	        List<String> musics = this.namesByType.get(Music.class);
	        if (musics != null && musics.size() > 0) {
				Iterator<String> iterator = musics.iterator();
				while (iterator.hasNext()) {
					String resourceName = iterator.next();
					this.assetManager.load(this.pathsByName.get(resourceName), Music.class);
				}
	        }
	        
	        // 加载音效
	        List<String> sounds = this.namesByType.get(Sound.class);
	        if (sounds != null && sounds.size() > 0) {
				Iterator<String> iterator = sounds.iterator();
				while (iterator.hasNext()) {
					String resourceName = iterator.next();
					this.assetManager.load(this.pathsByName.get(resourceName), Sound.class);
				}
	        }
	        
	        // 加载字体
	        List<String> fonts = this.namesByType.get(BitmapFont.class);
	        if (fonts != null && fonts.size() > 0) {
				Iterator<String> iterator = fonts.iterator();
				while (iterator.hasNext()) {
					String resourceName = iterator.next();
					this.assetManager.load(this.pathsByName.get(resourceName), BitmapFont.class);
				}
	        }
	        
			// 加载偏好设置
	        List<String> prefs = this.namesByType.get(Preferences.class);
	        if (prefs != null && prefs.size() > 0) {
				Iterator<String> iterator = prefs.iterator();
				while (iterator.hasNext()) {
					String resourceName = iterator.next();
	                // Preferences are opened at once rather than queued, so get returns these
	                // cached instances.
	                Preferences pref = Gdx.app.getPreferences(resourceName);
					this.preferencesByName.put(resourceName, pref);
				}
	        }
    	}
    }

    /**
     * Callers use this to advance or finish the queued loads and to check progress.
     */
    public final AssetManager getAssetManager() {
        return this.assetManager;
    }

    /**
     * 标记资源组，之后不再加载该组
     * 
     * @param group 组名
     */
    public final void ignore(String group) {
    	// Unloads nothing already queued or loaded; it only stops a future loadGroup for that
    	// group.
    	this.ignoredGroups.add(group);
    	this.pendingGroups.remove(group);
    }
    
    public final boolean isIgnored(String group) {
    	return this.ignoredGroups.contains(group);
    }

    @Override
	public final void dispose() {
    	Gdx.app.log("lorrolix-common", "ResouceLoader.dispose()");
    	
        // Unloads only assets the AssetManager reports as loaded; objects built by get's fallback
        // path and Preferences are left to their owners.
        for (String name : this.pathsByName.keySet()) {
            String path = this.pathsByName.get(name);
            if (path != null && this.assetManager.isLoaded(path)) {
                this.assetManager.unload(path);
            }
        }

        // The next getInstance builds a fresh manager with a new AssetManager and empty group
        // sets, so earlier ignore marks are lost.
        instance = null;
    }
}
