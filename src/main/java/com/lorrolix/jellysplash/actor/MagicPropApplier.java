/*
 * Runnable that removes the given image from its parent, then raises the count for its prop type
 * through the host's magic props bar.
 */
package com.lorrolix.jellysplash.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;

final class MagicPropApplier implements Runnable {
    final GameBoard board;
    private final Image image;
    private final MagicPropType magicType;

    MagicPropApplier(GameBoard owner, Image image, MagicPropType type) {
        board = owner;
        this.image = image;
        magicType = type;
    }

    @Override
    public final void run() {
        image.remove();
        board.host.getMagicPropsBar().addPropCount(this.magicType);
    }
}
