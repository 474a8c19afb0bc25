/*
 * Closes the shop. It plays the click sound, then asks the props bar to refresh its counts so
 * purchases made in the shop show up, and then detaches the shop. The null check covers shops
 * built with the no-argument constructor, which leaves propsBar unset.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class ShopCloseListener extends ClickListener {
    final ShopDialog shop;

    ShopCloseListener(ShopDialog shop) {
        this.shop = shop;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        if (shop.propsBar != null) {
            shop.propsBar.refreshPropCounts();
        }
        shop.remove();
        super.clicked(event, x, y);
    }
}
