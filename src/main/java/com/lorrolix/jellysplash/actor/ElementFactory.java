/*
 * Turns a level's element code into a board element. createElement drops everything from "/" on
 * and splits off an optional magic code after "|". It resolves the base code to an ElementType,
 * builds the matching Element subclass and attaches the magic. For "@", a random type is drawn,
 * weighted by the level's element chances, and that drawn code is resolved again. Binding and vine
 * magics may carry a numeric layer count and set a tag on the element.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.jellysplash.actor.element.BlankElement;
import com.lorrolix.jellysplash.actor.element.BubbleElement;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.actor.element.ElementType;
import com.lorrolix.jellysplash.actor.element.EggElement;
import com.lorrolix.jellysplash.actor.element.FallingElement;
import com.lorrolix.jellysplash.actor.element.FlowerElement;
import com.lorrolix.jellysplash.actor.element.FrozenElement;
import com.lorrolix.jellysplash.actor.element.GoalElement;
import com.lorrolix.jellysplash.actor.element.PackElement;
import com.lorrolix.jellysplash.actor.element.GridElement;
import com.lorrolix.jellysplash.actor.element.HalfEggElement;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;
import com.lorrolix.jellysplash.entity.magic.AddTimeMagic;
import com.lorrolix.jellysplash.entity.magic.BindingMagic;
import com.lorrolix.jellysplash.entity.magic.CrossMagic;
import com.lorrolix.jellysplash.entity.magic.FrozenMagic;
import com.lorrolix.jellysplash.entity.magic.GridMagic;
import com.lorrolix.jellysplash.entity.magic.HorizontalMagic;
import com.lorrolix.jellysplash.entity.magic.PackMagic;
import com.lorrolix.jellysplash.entity.magic.SameMagic;
import com.lorrolix.jellysplash.entity.magic.VerticalMagic;
import com.lorrolix.jellysplash.entity.magic.VineMagic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//This factory creates the concrete elements according to the given element code
public final class ElementFactory {

    /**
     * Resolves the element type for a code; "@" picks a random type weighted by the element chances.
     */
    private static ElementType resolveElementType(String code, Map<String, Integer> elementChance) {
        // Starts null and stays null for a code that matches no type and is not "@"; codes are
        // compared exactly, in this fixed order.
        ElementType elementType = null;
        if (ElementType.ele1.getCode().equals(code)) {
            elementType = ElementType.ele1;
        } else if (ElementType.ele2.getCode().equals(code)) {
            elementType = ElementType.ele2;
        } else if (ElementType.ele3.getCode().equals(code)) {
            elementType = ElementType.ele3;
        } else if (ElementType.ele4.getCode().equals(code)) {
            elementType = ElementType.ele4;
        } else if (ElementType.ele5.getCode().equals(code)) {
            elementType = ElementType.ele5;
        } else if (ElementType.ele6.getCode().equals(code)) {
            elementType = ElementType.ele6;
        } else if (ElementType.goal.getCode().equals(code)) {
            elementType = ElementType.goal;
        } else if (ElementType.ice.getCode().equals(code)) {
            elementType = ElementType.ice;
        } else if (ElementType.stone.getCode().equals(code)) {
            elementType = ElementType.stone;
        } else if (ElementType.pack.getCode().equals(code)) {
            elementType = ElementType.pack;
        } else if (ElementType.egg.getCode().equals(code)) {
            elementType = ElementType.egg;
        } else if (ElementType.halfEgg.getCode().equals(code)) {
            elementType = ElementType.halfEgg;
        } else if (ElementType.blank.getCode().equals(code)) {
            elementType = ElementType.blank;
        } else if (ElementType.staticGrower.getCode().equals(code)) {
            elementType = ElementType.staticGrower;
        } else if (ElementType.dynamicGrower.getCode().equals(code)) {
            elementType = ElementType.dynamicGrower;
        } else if ("@".equals(code)) {
            List<String> types = new ArrayList<>();
            Map<String, Integer> chances = new HashMap<>();
            int total = 0;
            // Only entries with a positive chance take part in the draw, and only their chances
            // add up to total.
            for (String type : elementChance.keySet()) {
                Integer num = elementChance.get(type);
                if (num > 0) {
                    total += num;
                    chances.put(type, num);
                    types.add(type);
                }
            }
            // Sorting by code fixes the order of the running sums, so a given roll maps to the
            // same type whatever order the map iterates in.
            Collections.sort(types);

            int[] runningSums = new int[types.size()];
            for (int i = 0; i < types.size(); i++) {
                String type = types.get(i);
                if (i == 0) {
                    runningSums[i] = chances.get(type);
                } else {
                    // The array holds running sums, e.g. chances {a:2, b:3} give [2, 5] and total
                    // 5.
                    runningSums[i] = chances.get(type) + runningSums[i - 1];
                }
            }

            // MathUtils.random(start, end) includes both ends, so the roll lies in [0, total);
            // with sums [2, 5], rolls 0 and 1 pick the first type and rolls 2 to 4 the second.
            int roll = MathUtils.random(0, total - 1);
            int eleIndex = 0;
            // Picks the first index whose running sum exceeds the roll; the last sum equals total
            // and the roll is at most total - 1, so a match is always found once any chance is
            // positive.
            for (int i = 0; i < types.size(); i++) {
                if (roll < runningSums[i]) {
                    eleIndex = i;
                    break;
                }
            }

            // The drawn key goes back through this method, so it maps to a type only when it
            // equals one of the codes checked above.
            return resolveElementType(types.get(eleIndex), elementChance);
        }

        return elementType;
    }

    //@param code     element code, optionally followed by "|" and a magic code
    //@param board    board which the element located in
    public static Element createElement(int posX, int posY, String code, GameBoard board) {
        Magic magic = null;
        String codeMagic = null;
        // indexOf > 0 means a separator at position 0 is left in place; otherwise "a|b/c" is cut
        // to "a|b".
        if (code.indexOf("/") > 0) {
            code = code.substring(0, code.indexOf("/"));
        }
        // Splits "a|b" into base code "a" and magic code "b"; for "a|" the magic code is empty and
        // no magic is set.
        if (code.indexOf("|") > 0) {
            codeMagic = code.substring(code.indexOf("|") + 1);
            code = code.substring(0, code.indexOf("|"));
        }

        // The level's element chances matter only when the base code is "@".
        ElementType eleType = resolveElementType(code, board.getLevelData().getElementChance());
        Element element = null;
        // Nine special types get their own classes; every other resolved type, including ele1 to
        // ele6, becomes a GridElement.
        switch (eleType) {
            case blank:
                element = new BlankElement(posX, posY, eleType, board);
                break;
            case goal:
                element = new GoalElement(posX, posY, eleType, board);
                break;
            case pack:
                element = new PackElement(posX, posY, eleType, board);
                break;
            case stone:
                element = new FallingElement(posX, posY, eleType, board);
                break;
            case ice:
                element = new FrozenElement(posX, posY, eleType, board);
                break;
            case egg:
                element = new EggElement(posX, posY, eleType, board);
                break;
            case halfEgg:
                element = new HalfEggElement(posX, posY, eleType, board);
                break;
            case staticGrower:
                element = new FlowerElement(posX, posY, eleType, board);
                break;
            case dynamicGrower:
                element = new BubbleElement(posX, posY, eleType, board);
                break;
            default:
                element = new GridElement(posX, posY, eleType, board);
                break;
        }

        // A magic code that matches none of the checks below still reaches setMagic, with a null
        // magic.
        if (codeMagic != null && !"".equals(codeMagic)) {
            if (MagicType.horizontal.getCode().equals(codeMagic)) {
                magic = new HorizontalMagic(element);
            } else if (MagicType.vertical.getCode().equals(codeMagic)) {
                magic = new VerticalMagic(element);
            } else if (MagicType.cross.getCode().equals(codeMagic)) {
                magic = new CrossMagic(element);
            } else if (MagicType.grid.getCode().equals(codeMagic)) {
                magic = new GridMagic(element);
            } else if (MagicType.same.getCode().equals(codeMagic)) {
                magic = new SameMagic(element);
            } else if (MagicType.addTime.getCode().equals(codeMagic)) {
                magic = new AddTimeMagic(element);
            } else if (MagicType.frozen.getCode().equals(codeMagic)) {
                magic = new FrozenMagic(element);
            } else if (MagicType.pack.getCode().equals(codeMagic)) {
                magic = new PackMagic(element);
            } else if (codeMagic.startsWith(MagicType.binding.getCode())) {
                magic = new BindingMagic(element);
                if (codeMagic.length() > 1) {
                    ((BindingMagic) magic).setLayerCount(Integer.parseInt(codeMagic.substring(1)));
                }
                // The element's tag records which layered magic it carries: 1 for binding here, 2
                // for vine below.
                element.setTag(1);
            } else if (codeMagic.startsWith(MagicType.vine.getCode())) {
                magic = new VineMagic(element);
                if (codeMagic.length() > 1) {
                    ((VineMagic) magic).setLayerCount(Integer.parseInt(codeMagic.substring(1)));
                }
                element.setTag(2);
            }
            element.setMagic(magic);
        }
        return element;
    }
}
