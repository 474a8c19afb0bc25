/*
 * Handles the plus button beside the shop's coin count: it plays the click sound and adds a new
 * BuyCoinsDialog on top of the shop, so the dialog is removed along with the shop.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class ShopPopupListener extends ClickListener {
    final ShopDialog shop;

    ShopPopupListener(ShopDialog shop) {
        this.shop = shop;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        BuyCoinsDialog buyCoinsGroup=new BuyCoinsDialog();
        shop.addActor(buyCoinsGroup);
        super.clicked(event, x, y);
    }
}
