/*
 * Holds parsed action definitions in a lazily created singleton, keyed by id. load reads a file
 * and adds its definitions, getAction builds a fresh Action from a stored definition, and dispose
 * drops the whole cache.
 */
package com.lorrolix.common.uiediter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.lorrolix.common.utils.FileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI Action处理器
 *
 */
public final class UiActionLoader {
    /**
     * Action定义缓存
     */
    private Map<String, ActionDefine> definitions;

    private static UiActionLoader instance;

    private UiActionLoader() {
        definitions = new HashMap<String, ActionDefine>();
    }

    /**
     * 根据ActionId获得Action对象
     */
    public static Action getAction(String actionId) {
        Action action = null;
        UiActionLoader singleton = getInstance();
        // An unknown id, or a call made before any load, returns null rather than throwing.
        ActionDefine def = singleton.definitions.get(actionId);
        if (def != null) {
            action = ActionBuilder.createAction(def);
        }
        return action;
    }

    /**
     * 删除所有Action定义缓存
     */
    public static void dispose() {
        Gdx.app.log("lorrolix-common", "ActionFactory.dispose()");
        if (instance != null) {
            UiActionLoader singleton = instance;
            singleton.definitions.clear();
            singleton.definitions = null;
            // After dispose, the next call to load or getAction creates a new, empty instance.
            instance = null;
        }
    }

    private static synchronized UiActionLoader getInstance() {
        if (instance == null) {
            instance = new UiActionLoader();
        }
        return instance;
    }

    public static void load(String assetsFilePath) {
        UiActionLoader singleton = getInstance();
        Gdx.app.log("lorrolix-common", "ActionFactory.innerLoad() - assetsFilePath=" + assetsFilePath);
        String content = FileUtil.readString(assetsFilePath);

        List<ActionDefine> entries = ActionXmlParser.parse(content);
        if (entries != null && entries.size() > 0) {
            for (ActionDefine entry : entries) {
                // A later definition with the same id replaces the earlier one, including one
                // stored by an earlier load call.
                singleton.definitions.put(entry.getId(), entry);
            }
        }
    }

}
