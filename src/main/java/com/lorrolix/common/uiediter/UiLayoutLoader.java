/*
 * Builds a scene2d actor tree from a parsed layout entry tree. load reads the file and
 * UiEntryParser turns it into entries. createActor then walks the entries depth first, making one
 * actor per entry through UiFactory and applying the shared attributes with applyAttributes. Each
 * actor is positioned against its parent, so a parent's size must be set before its children are
 * built, and the group branch keeps that order. Colours are named by lowercase strings and
 * resolved by parseColor.
 */
package com.lorrolix.common.uiediter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.uiediter.entry.EntryBase;
import com.lorrolix.common.uiediter.entry.EntryGroup;
import com.lorrolix.common.uiediter.entry.EntryImage;
import com.lorrolix.common.uiediter.entry.EntryImageButton;
import com.lorrolix.common.uiediter.entry.EntryLabel;
import com.lorrolix.common.uiediter.entry.EntryLocalizableImage;
import com.lorrolix.common.uiediter.entry.EntryLocalizableImageButton;
import com.lorrolix.common.uiediter.entry.EntryLocalizableLabel;
import com.lorrolix.common.uiediter.entry.EntryNumberGroup;
import com.lorrolix.common.uiediter.entry.EntryTextImageButton;
import com.lorrolix.common.utils.FileUtil;
import com.lorrolix.common.utils.TextUtils;
import com.lorrolix.common.utils.UiFactory;

/**
 * UiLayoutLoader 将EntryBase变为Actor的处理器
 *
 */
public final class UiLayoutLoader {
    /**
     * Entry types are tested in a fixed order and the first match wins; an entry that matches none
     * of these types yields null.
     */
    private static Actor createActor(EntryBase entry, Actor parent) {
        Actor actor = null;
        if (entry instanceof EntryGroup) {
            EntryGroup entryGroup = (EntryGroup) entry;
            Group group = new Group();
            // Attributes go on the group before its children are built, because each child with no
            // x or y is centred using this group's width and height.
            applyAttributes(entryGroup, group, parent);
            for (EntryBase child : entryGroup.getChildren()) {
                group.addActor(createActor(child, group));
            }
            actor = group;
        } else
        if (entry instanceof EntryImage) {
            EntryImage entryImage = (EntryImage) entry;
            actor = UiFactory.createImage(entryImage.getDrawable());
            // The tint is set before the attributes are applied; a null colour keeps the image's
            // default.
            if (entryImage.getColor() != null) {
                actor.setColor(parseColor(entryImage.getColor()));
            }
            applyAttributes(entryImage, actor, parent);
        } else
        if (entry instanceof EntryLocalizableImage) {
            EntryLocalizableImage entryLocalizableImage = (EntryLocalizableImage) entry;
            actor = UiFactory.createLocalizedImage(entryLocalizableImage.getDrawable());
            applyAttributes(entryLocalizableImage, actor, parent);
        } else
        if (entry instanceof EntryImageButton) {
            EntryImageButton entryImageButton = (EntryImageButton) entry;
            // The pressed image is used only when it is non-null and non-empty; otherwise the
            // button is made from the up image alone.
            if (entryImageButton.getImageDown() != null && !"".equals(entryImageButton.getImageDown())) {
                actor = UiFactory.createImageButton(entryImageButton.getImageUp(), entryImageButton.getImageDown());
            } else {
                actor = UiFactory.createImageButton(entryImageButton.getImageUp());
            }
            applyAttributes(entryImageButton, actor, parent);
        } else
        if (entry instanceof EntryLocalizableImageButton) {
            EntryLocalizableImageButton entryLocalizableImageButton = (EntryLocalizableImageButton) entry;
            if (entryLocalizableImageButton.getImageDown() != null && !"".equals(entryLocalizableImageButton.getImageDown())) {
                actor = UiFactory.createLocalizedImageButton(entryLocalizableImageButton.getImageUp(), entryLocalizableImageButton.getImageDown());
            } else {
                actor = UiFactory.createLocalizedImageButton(entryLocalizableImageButton.getImageUp());
            }
            applyAttributes(entryLocalizableImageButton, actor, parent);
        } else
        if (entry instanceof EntryTextImageButton) {
            EntryTextImageButton entryTextImageButton = (EntryTextImageButton) entry;
            String imageUpName = entryTextImageButton.getImageUp();
            String imageDownName = entryTextImageButton.getImageDown();
            String fontFileName = entryTextImageButton.getFont();
            String text = entryTextImageButton.getText();
            String color = entryTextImageButton.getColor();
            String inputWidth = entryTextImageButton.getWidth();
            String inputHeight = entryTextImageButton.getHeight();
            // An explicit size is used only when width and height are both present and non-empty.
            // Otherwise the font is loaded here and 0 is passed for both.
            if (inputWidth != null && !"".equals(inputWidth) && inputHeight != null && !"".equals(inputHeight)) {
                actor = UiFactory.createTextButton(imageUpName, imageDownName, fontFileName, text, parseColor(color), Float.parseFloat(inputWidth), Float.parseFloat(inputHeight));
            } else {
                float width = 0, height = 0;
                Color fontColor = parseColor(color);
                BitmapFont bitmapFont = UiFactory.loadFont(fontFileName);
                actor = UiFactory.createTextButton(imageUpName, imageDownName, bitmapFont, text, fontColor, width, height);
            }
            applyAttributes(entryTextImageButton, actor, parent);
        } else
        if (entry instanceof EntryLabel) {
            EntryLabel entryLabel = (EntryLabel) entry;
            String fontFileName = entryLabel.getFont();
            String text = entryLabel.getText();
            String color = entryLabel.getColor();
            String fontSize = entryLabel.getSize();
            String scale = entryLabel.getScale();
            // When a font file is named, the label is built from that font and only then given a
            // font scale. Without a file, the size attribute, if present, is an integer font size
            // passed to UiFactory.
            if (fontFileName != null && !"".equals(fontFileName)) {
                actor = UiFactory.createLabel(fontFileName, text, parseColor(color));
                if (scale != null) {
                    ((Label) actor).setFontScale(Float.parseFloat(scale));
                }
            } else {

                if (fontSize != null) {
                    // Integer.parseInt throws NumberFormatException if size is not an integer.
                    actor = UiFactory.createLabel(text, parseColor(color), Integer.parseInt(fontSize));
                } else {
                    actor = UiFactory.createLabel(text, parseColor(color));
                }
            }
            applyAttributes(entryLabel, actor, parent);
        } else
        if (entry instanceof EntryLocalizableLabel) {
            EntryLocalizableLabel entryLocalizableLabel = (EntryLocalizableLabel) entry;
            String fontFileName = entryLocalizableLabel.getFont();
            String key = entryLocalizableLabel.getKey();
            String color = entryLocalizableLabel.getColor();
            // As with plain labels, a font file switches to the file-based factory; the key is
            // passed to UiFactory unchanged.
            if (fontFileName != null && !"".equals(fontFileName)) {
                actor = UiFactory.createLocalizedTextLabel(fontFileName, key, parseColor(color));
            } else {
                actor = UiFactory.createLocalizedLabel(key, parseColor(color));
            }
            applyAttributes(entryLocalizableLabel, actor, parent);
        } else
        if (entry instanceof EntryNumberGroup) {
            EntryNumberGroup entryNumberGroup = (EntryNumberGroup) entry;
            String img = entryNumberGroup.getImg();
            String numberWidth = entryNumberGroup.getNumberWidth();
            String numberHeight = entryNumberGroup.getNumberHeight();
            String numberDistance = entryNumberGroup.getNumberDistance();
            // These branches pick the factory call from which of width, height and distance are
            // given: all three, width and height only, distance alone, or none.
            if (numberWidth != null && numberHeight != null && numberDistance != null) {
                actor = UiFactory.createNumberLabel(img, Integer.parseInt(numberWidth), Integer.parseInt(numberHeight), Integer.parseInt(numberDistance));
            } else
            if (numberWidth != null && numberHeight != null && numberDistance != null) {
                actor = UiFactory.createNumberLabel(img, Integer.parseInt(numberWidth), Integer.parseInt(numberHeight), Integer.parseInt(numberDistance));
            } else
            if (numberWidth != null && numberHeight != null) {
                actor = UiFactory.createNumberLabel(img, Integer.parseInt(numberWidth), Integer.parseInt(numberHeight));
            } else
            if (numberDistance != null) {
                // With only a distance, the label is built directly, so each digit takes a tenth
                // of the region's width and its full height.
                int distance = Integer.parseInt(numberDistance);
                actor = new LevelNumberLabel(UiFactory.findRegion(img), distance);
            } else {
                actor = UiFactory.createNumberLabel(img);
            }
            applyAttributes(entryNumberGroup, actor, parent);
        }
        return actor;
    }

    /**
     * 根据UI Entry XML文件加载一个Group
     */
    public static Group load(String entryXml) {
        // The root entry must produce a Group or the cast throws ClassCastException; it gets no
        // parent, so it is never auto-centred.
        return (Group) createActor(UiEntryParser.parse(FileUtil.readString(entryXml)),null);
    }

    /**
     * Size is applied before position and scale, because both the centring and the scale origin
     * read the actor's current width and height.
     */
    private static void applyAttributes(EntryBase entry, Actor actor, Actor parent) {
        if (TextUtils.hasText(entry.getId())) {
            // The id becomes the actor's name, so code can find the actor later with
            // Group.findActor.
            actor.setName(entry.getId());
        }
        if (TextUtils.hasText(entry.getWidth())) {
            actor.setWidth(Float.parseFloat(entry.getWidth()));
        }
        if (TextUtils.hasText(entry.getHeight())) {
            actor.setHeight(Float.parseFloat(entry.getHeight()));
        }

        if (TextUtils.hasText(entry.getX())) {
            actor.setX(Float.parseFloat(entry.getX()));
        } else {
            // A missing x centres the actor horizontally in its parent: a parent width of 480 and
            // an actor width of 100 give x = 480/2 - 100/2 = 190. The root keeps its own x.
            if(parent!=null){
                actor.setX(parent.getWidth() / 2 - actor.getWidth() / 2);
            }
        }
        if (TextUtils.hasText(entry.getY())) {
            actor.setY(Float.parseFloat(entry.getY()));
        } else {
            // The same centring applies vertically; with no parent, y is left as it is.
            if(parent!=null){
                actor.setY(parent.getHeight() / 2 - actor.getHeight() / 2);
            }
        }
        if (TextUtils.hasText(entry.getVisible())) {
            // Boolean.parseBoolean treats only a case-insensitive "true" as true, so any other
            // text hides the actor.
            actor.setVisible(Boolean.parseBoolean(entry.getVisible()));
        }
        if (TextUtils.hasText(entry.getScale())) {
            // The origin is moved to the centre first, so the actor scales about its middle rather
            // than its bottom-left corner.
            actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
            actor.setScale(Float.parseFloat(entry.getScale()));
        }
    }

    /**
     * 解析颜色，未知颜色返回白色
     */
    private static Color parseColor(String color) {
        // Names must match exactly in lowercase; null, empty or unknown names all give white. The
        // results are the library's shared Color constants.
        Color fontColor = Color.WHITE;
        if ("black".equals(color)) {
            fontColor = Color.BLACK;
        } else if ("blue".equals(color)) {
            fontColor = Color.BLUE;
        } else if ("clear".equals(color)) {
            fontColor = Color.CLEAR;
        } else if ("cyan".equals(color)) {
            fontColor = Color.CYAN;
        } else if ("dark_gray".equals(color)) {
            fontColor = Color.DARK_GRAY;
        } else if ("gray".equals(color)) {
            fontColor = Color.GRAY;
        } else if ("green".equals(color)) {
            fontColor = Color.GREEN;
        } else if ("light_gray".equals(color)) {
            fontColor = Color.LIGHT_GRAY;
        } else if ("magenta".equals(color)) {
            fontColor = Color.MAGENTA;
        } else if ("maroon".equals(color)) {
            fontColor = Color.MAROON;
        } else if ("navy".equals(color)) {
            fontColor = Color.NAVY;
        } else if ("orange".equals(color)) {
            fontColor = Color.ORANGE;
        } else if ("pink".equals(color)) {
            fontColor = Color.PINK;
        } else if ("purple".equals(color)) {
            fontColor = Color.PURPLE;
        } else if ("red".equals(color)) {
            fontColor = Color.RED;
        } else if ("teal".equals(color)) {
            fontColor = Color.TEAL;
        } else if ("white".equals(color)) {
            fontColor = Color.WHITE;
        } else if ("yellow".equals(color)) {
            fontColor = Color.YELLOW;
        }
        return fontColor;
    }
}
