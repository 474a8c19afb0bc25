/*
 * Creates scene2d images, buttons, labels and number labels from texture and font paths, resolving
 * each through ResourceManager. Most label text is drawn through a lazily created singleton that
 * holds one or two FontGenerator instances, built on the first getInstance call from the localized
 * character set. dispose releases them and clears the singleton, so the next call rebuilds it.
 * Localized variants look up text in LocalizedBundle or append '_' plus the current language to an
 * image name. Textures come from findTexture, which throws when a path resolves to nothing.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.texture.PackedTexture;
import com.lorrolix.common.texture.FontGenerator;
import com.lorrolix.common.ui.image.IconLabelButton;
import com.lorrolix.common.ui.number.LevelNumberLabel;

public final class UiFactory {
    /**
     * Set only inside getInstance. fontGenerator draws every label made by styleLabel, and the
     * secondary pair stays null when GameConfig.secondaryFontSize is not positive.
     */
    public FontGenerator fontGenerator;
    public FontGenerator secondaryFontGenerator;
    public BitmapFont font;
    public BitmapFont secondaryFont;
    private static UiFactory instance;
    private UiFactory() {}

    /**
     * The second drawable shows while the button is pressed. Unlike createImageButton(String),
     * this overload adds no tint listener.
     */
    public static ImageButton createImageButton(String path, String pressedPath) {
        return new ImageButton(createDrawable(path), createDrawable(pressedPath));
    }

    public static Image createImage(String path) {
        return new Image(findTexture(path));
    }

    /**
     * Uses the default font size, so styleLabel's scale ratio is exactly 1.
     */
    public static Label createLabel(String str, Color color) {
        return getInstance().styleLabel(str, color, GameConfig.defaultFontSize);
    }

    public static Label createLabel(String str, Color color, int size) {
        return getInstance().styleLabel(str, color, size);
    }

    public static Label createLocalizedLabel(String messageKey, Color color) {
        return getInstance().createLocalizedLabelStyled(messageKey, color, GameConfig.defaultFontSize);
    }

    public static Label createLocalizedLabelWithSize(String messageKey, Color color, int size) {
        return getInstance().createLocalizedLabelStyled(messageKey, color, size);
    }

    /**
     * Takes a BitmapFont from ResourceManager instead of the generated font, so the label is not
     * rescaled.
     */
    public static Label createLocalizedTextLabel(String fontPath, String messageKey, Color color) {
        String string = LocalizedBundle.getInstance().getString(messageKey);
        return createLabel(fontPath, string, color);
    }

    public static Label createLabel(String fontPath, String str, Color color) {
        BitmapFont font = loadFont(fontPath);
        return new Label(str, new LabelStyle(font, color));
    }

    private static IconLabelButton createLocalizedTextButtonStyled(String upIconPath,String downIconPath, BitmapFont font, String messageKey, Color color,float dx, float dy){
    	Drawable upDrawable = createDrawable(upIconPath);
    	Drawable downDrawable = createDrawable(downIconPath);
    	String text = LocalizedBundle.getInstance().getString(messageKey);
    	return new IconLabelButton(upDrawable, downDrawable, font, text, color, dx, dy);
    }

    /**
     * Same as the overload with offsets, with dx and dy both 0.
     */
    public static IconLabelButton createLocalizedButton(String upIconPath,String downIconPath, String fontPath, String messageKey, Color color){
       return createLocalizedTextButtonStyled(upIconPath, downIconPath, loadFont(fontPath), messageKey, color, 0, 0);
    }

    public static IconLabelButton createLocalizedButton(String upIconPath,String downIconPath, String fontPath, String messageKey, Color color, float dx, float dy){
       return createLocalizedTextButtonStyled(upIconPath, downIconPath, loadFont(fontPath), messageKey, color, dx, dy);
    }

    public static IconLabelButton createTextButton(String upIconPath,String downIconPath, String fontPath, String str, Color color, float dx, float dy){
        return createTextButton(upIconPath, downIconPath, loadFont(fontPath), str, color, dx, dy);
    }

    /**
     * Unlike the other localized buttons, the text is drawn by the generated font at the default
     * size and passed in as a prebuilt Label.
     */
    public static IconLabelButton createLocalizedLabelButton(String upIconPath, String downIconPath, String messageKey, Color color, float dx, float dy) {
        int size = GameConfig.defaultFontSize;
        String text = LocalizedBundle.getInstance().getString(messageKey);
        Drawable upDrawable = createDrawable(upIconPath);
        Drawable downDrawable = createDrawable(downIconPath);
        Label label = createLabel(text, color, size);
        return new IconLabelButton(upDrawable, downDrawable, label, dx, dy);
    }

    public static LevelNumberLabel createNumberLabel(String path, int width, int height) {
        return new LevelNumberLabel(findRegion(path), width, height);
    }

    public static LevelNumberLabel createNumberLabel(String path, int displayWidth, int displayHeight, int spacing) {
        return new LevelNumberLabel(findRegion(path), displayWidth, displayHeight, spacing);
    }

    public static LevelNumberLabel createNumberLabel(String path) {
        return new LevelNumberLabel(findRegion(path));
    }

    public static Image createLocalizedImage(String imgName) {
        String imgFullName = localizedName(imgName);
        return createImage(imgFullName);
    }

    /**
     * Wraps the whole texture as one region at 0,0, so no atlas lookup happens. The filter is set
     * on the shared texture, not on a copy.
     */
    public static AtlasRegion findRegion(String path) {
        Texture texture = findTexture(path);
        AtlasRegion region = new AtlasRegion(texture, 0,0, texture.getWidth(), texture.getHeight());
        region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return region;
    }

    public static Drawable createDrawable(String path) {
        AtlasRegion region = findRegion(path);
        return new TextureRegionDrawable(region);
    }

    /**
     * A null downIconPath gives a button with no pressed drawable; upIconPath must resolve, or
     * findTexture throws.
     */
    public static IconLabelButton createTextButton(String upIconPath, String downIconPath, BitmapFont font, String str, Color color, float dx, float dy) {
        Drawable upDrawable = createDrawable(upIconPath);
        Drawable downDrawable = (downIconPath != null) ? createDrawable(downIconPath) : null;
        return new IconLabelButton(upDrawable, downDrawable, font, str, color, dx, dy);
    }

    /**
     * ButtonTintListener greys the image while a tracked press lasts and sets it back to white on
     * release.
     */
    public static ImageButton createImageButton(String path) {
        Drawable drawable = createDrawable(path);
        ImageButton button = new ImageButton(drawable);
        button.addListener(new ButtonTintListener(button));
        return button;
    }

    public static BitmapFont loadFont(String fontPath) {
        return ResourceManager.getInstance().get(fontPath, BitmapFont.class);
    }

    /**
     * Both names get the language suffix before the lookup.
     */
    public static ImageButton createLocalizedImageButton(String upIconName, String downIconName) {
        upIconName = localizedName(upIconName);
        downIconName = localizedName(downIconName);
        return createImageButton(upIconName, downIconName);
    }

    public static ImageButton createLocalizedImageButton(String imageName) {
        String imgFullName = localizedName(imageName);
        return createImageButton(imgFullName);
    }

    /**
     * Builds glyphs for str in each generator that exists so the text can be drawn later; null or
     * empty text does nothing. The call creates the singleton if needed.
     */
    public static void prepareText(String str) {
			     getInstance().innerPrepareText(str);
            }

    private void innerPrepareText(String str) {
		if (str == null || "".equals(str)) {
			return;
		}
		fontGenerator.generateFont(str);
		if (secondaryFontGenerator != null) {
			this.secondaryFontGenerator.generateFont(str);
		}
	}

    /**
     * A second call only logs, because instance is null after the first. The next getInstance then
     * builds fresh generators.
     */
    public static void dispose() {
        Gdx.app.log("lorrolix-common", "GdxUtil.dispose()");
        if(instance != null){
        	instance.innerDispose();
        	instance = null;
        }
    }

    private void innerDispose() {
        Gdx.app.log("lorrolix-common", "GdxUtil.innerDispose()");
        fontGenerator.dispose();
        if (secondaryFontGenerator != null) {
            secondaryFontGenerator.dispose();
        }
    }

    /**
     * Example: 'start' with language 'en' gives 'start_en'.
     */
    private static String localizedName(String name) {
        String language = LocalizedBundle.getInstance().getLanguage();
        return name + "_" + language;
    }

    /**
     * Scales relative to the default size the generator was built with. For example, size 30 with
     * a default of 20 gives ratio 1.5, and the label's width and height are multiplied by it to
     * match.
     */
    private Label styleLabel(String str, Color color, int fontsize) {
	   Label label = fontGenerator.createLabel(str, color);

        float ratio = (float) (fontsize*1.0/GameConfig.defaultFontSize);
        label.setFontScale(ratio);
        label.setSize(label.getWidth() * ratio, label.getHeight() * ratio);
        return label;
    }

   private Label createLocalizedLabelStyled(String messageKey, Color color, int size) {
	 String text = LocalizedBundle.getInstance().getString(messageKey);
        return styleLabel(text, color, size);
    }

	/**
	 * synchronized so that concurrent first calls build one instance. generateFont runs on the
	 * full localized character set before any label is created.
	 */
	public static synchronized UiFactory getInstance() {
		if (instance == null) {
			instance = new UiFactory();
			String chars = LocalizedBundle.getInstance().getCharacterSet();
			Gdx.app.debug("lorrolix-common", "GdxUtil.init() - text=" + chars);
			instance.fontGenerator = new FontGenerator(GameConfig.defaultFontSize);
			instance.font = instance.fontGenerator.generateFont(chars);

			// A second generator exists only for a positive secondaryFontSize; innerPrepareText
			// and innerDispose check it for null.
			if (GameConfig.secondaryFontSize > 0) {
				instance.secondaryFontGenerator = new FontGenerator(GameConfig.secondaryFontSize);
				instance.secondaryFont = instance.secondaryFontGenerator.generateFont(chars);
			}
		}

		return instance;

	}

    /**
     * Reads from local storage and creates a new Texture on each call, which this class does not
     * keep. Returns null for a null, blank or missing path, and logs and returns null when loading
     * throws.
     */
    public static Drawable loadLocalDrawable(String localPath) {
        try {
            if (localPath != null && !"".equals(localPath.trim())) {
                FileHandle fileHandle = Gdx.files.local(localPath);
                if (fileHandle.exists()) {
                    Texture texture = new Texture(fileHandle);
                    TextureRegion textureRegion = new TextureRegion(texture);
                    return new TextureRegionDrawable(textureRegion);
                }
            }
        } catch (Exception e) {
            Gdx.app.error("lorrolix-common", "getLocalDrawable() - error,e=" + e.getMessage(), e);
        }
        return null;
    }
    /**
     * Loads a PackedTexture unless GameConfig.useRawTextures is set; throws RuntimeException when the
     * manager returns null.
     */
    private static Texture findTexture(String imagePath) {
    	Texture texture = null;
    	if (!GameConfig.useRawTextures){
    		texture = ResourceManager.getInstance().get(imagePath, PackedTexture.class);
    	} else {
    		texture = ResourceManager.getInstance().get(imagePath, Texture.class);
    	}
    	if (texture == null) {
    		throw new RuntimeException("findTexture error,name=" + imagePath);
    	}
    	// Every texture returned gets linear filtering, so scaled images are smoothed.
    	texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    	return texture;
    }
}
