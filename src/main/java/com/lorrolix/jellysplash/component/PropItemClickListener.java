/*
 * Opens the purchase panel for a shop tile: it plays the click sound, builds a PropBuyDialog from
 * the tile's stored fields and adds it to the shop above the grid. Every click creates a new
 * dialog, and each one starts at count 1.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.utils.SoundPlayer;

final class PropItemClickListener extends ClickListener {
    final PropItem item;

    PropItemClickListener(PropItem item) {
        this.item = item;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("sound.button.click");
        PropBuyDialog buyDialog=new PropBuyDialog(item.shop,item.propKey,item.title, item.iconName, item.price,item.description);
        item.shop.addActor(buyDialog);
        super.clicked(event, x, y);
    }
}
