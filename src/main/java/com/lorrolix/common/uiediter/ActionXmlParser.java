/*
 * Reads action XML into ActionDefine trees. parse takes each direct child of the root element as
 * one top-level action. parseAction maps that element's type attribute to an ActionType and copies
 * its attributes, and it recurses into child elements only for the container types. ActionBuilder
 * later turns the resulting trees into Actions.
 */
package com.lorrolix.common.uiediter;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.lorrolix.common.uiediter.entry.ActionType;
import com.lorrolix.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ActionXmlParser {

    /**
     * 解析Action
     */
    private static ActionDefine parseAction(Element actionElement) {
        ActionDefine action = null;
        String actionTypeStr = actionElement.getAttribute("type");
        ActionType actionType = null;
        // Type strings are matched exactly against each ActionType code. An unmatched or absent
        // type leaves actionType null, and the element then goes to the leaf branch below.
        if (ActionType.sequence.getCode().equals(actionTypeStr)) {
            actionType = ActionType.sequence;
        } else
        if (ActionType.parallel.getCode().equals(actionTypeStr)) {
            actionType = ActionType.parallel;
        } else
        if (ActionType.repeat.getCode().equals(actionTypeStr)) {
            actionType = ActionType.repeat;
        } else
        if (ActionType.scaleBy.getCode().equals(actionTypeStr)) {
            actionType = ActionType.scaleBy;
        } else
        if (ActionType.scaleTo.getCode().equals(actionTypeStr)) {
            actionType = ActionType.scaleTo;
        } else
        if (ActionType.moveTo.getCode().equals(actionTypeStr)) {
            actionType = ActionType.moveTo;
        } else
        if (ActionType.moveBy.getCode().equals(actionTypeStr)) {
            actionType = ActionType.moveBy;
        }else
        if (ActionType.rotateTo.getCode().equals(actionTypeStr)) {
            actionType = ActionType.rotateTo;
        }else
        if (ActionType.rotateBy.getCode().equals(actionTypeStr)) {
            actionType = ActionType.rotateBy;
        }else
        if (ActionType.alpha.getCode().equals(actionTypeStr)) {
            actionType = ActionType.alpha;
        } else
        if (ActionType.delay.getCode().equals(actionTypeStr)) {
            actionType = ActionType.delay;
        } else
        if (ActionType.forever.getCode().equals(actionTypeStr)) {
            actionType = ActionType.forever;
        }
        // Only these four types read nested action elements; every other type ignores any child
        // elements in the XML.
        if (actionType == ActionType.sequence || actionType == ActionType.parallel
                || actionType == ActionType.repeat || actionType == ActionType.forever) {
            action = new ActionDefine();
            action.setType(actionType);
            ObjectMap<String, String> map = actionElement.getAttributes();
            // Every attribute is copied, including type and id themselves, so the builder can look
            // up keys such as repeatTimes or duration directly.
            for (ObjectMap.Keys<String> keys = map.keys(); keys.hasNext; ) {
                String key = keys.next();
                String value = map.get(key);
                action.getAttributes().put(key, value);
            }
            String actionId = actionElement.getAttribute("id", null);
            // The id is set only when it has text; otherwise the definition keeps whatever value
            // its id field already holds.
            if (TextUtils.hasText(actionId)) {
                action.setId(actionId);
            }
            int numAction = actionElement.getChildCount();
            for (int i = 0; i < numAction; i++) {
                // Children follow document order, which becomes the run order for a sequence.
                ActionDefine child = parseAction(actionElement.getChild(i));
                action.addChild(child);
            }
        } else
        {
            // 其他
            action = new ActionDefine();
            String actionId = actionElement.getAttribute("id", null);
            if (TextUtils.hasText(actionId)) {
                action.setId(actionId);
            }
            action.setType(actionType);
            ObjectMap<String, String> map = actionElement.getAttributes();
            for (ObjectMap.Keys<String> keys = map.keys(); keys.hasNext; ) {
                String key = keys.next();
                String value = map.get(key);
                action.getAttributes().put(key, value);
            }
        }
        return action;
    }

    /**
     * 解析Action XML
     */
    public static List<ActionDefine> parse(String xml) {
        Element element = new XmlReader().parse(xml);
        List<ActionDefine> actions = new ArrayList<ActionDefine>();
        // The children of the root are the actions and the root's own attributes are ignored; a
        // root with no children gives an empty list.
        int numActions = element.getChildCount();
        for (int i = 0; i < numActions; i++) {
            ActionDefine action = parseAction(element.getChild(i));
            actions.add(action);
        }
        return actions;
    }
}
