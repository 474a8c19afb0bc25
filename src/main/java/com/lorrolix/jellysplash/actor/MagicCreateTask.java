/*
 * Runnable that gives an element a line magic and removes the given icon; index parity picks the
 * direction, e.g. 0 or 2 gives horizontal, 1 gives vertical, and a negative odd index also gives
 * vertical since its remainder is -1.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;

final class MagicCreateTask implements Runnable {
    final GameBoard board;
    private final Element element;
    private final int index;
    private final Image icon;

    MagicCreateTask(GameBoard owner, Element element, int index, Image icon) {
        board = owner;
        this.element = element;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public final void run() {
        element.setMagic(Magic.createMagic(element, index % 2 == 0 ? MagicType.horizontal : MagicType.vertical));
        icon.remove();
    }
}
