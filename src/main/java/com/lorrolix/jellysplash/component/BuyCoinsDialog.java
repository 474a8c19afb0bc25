/*
 * Builds a fixed 480 by 800 panel that offers six coin packs. It has a frame background stretched
 * to the full size, a centered title, and a close button wired to BuyCoinsCloseListener. Below
 * them sits a two-column, three-row grid of CoinPackItem tiles, each given this dialog as its
 * owner plus a pack image name, coin count and price.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.UiFactory;

public final class BuyCoinsDialog extends Group {

    public BuyCoinsDialog() {
        this.setSize(480, 800);

        Image bg = UiFactory.createImage("boardFrame");
        bg.setSize(this.getWidth(), this.getHeight());
        this.addActor(bg);

        Label title = UiFactory.createLabel("title", "Buy Coins", Color.WHITE);
        // Centers the title on the 480 wide panel by using the label's own width, which is known
        // from its text once the label is created.
        title.setPosition(480 / 2 - title.getWidth() / 2, 748);
        this.addActor(title);

        ImageButton close = UiFactory.createImageButton("leaderboardBack");
        close.setPosition(0, 737);
        this.addActor(close);

        // The third argument is the coin count and the fourth the price, so the count grows faster
        // than the price: 200 coins for 1, but 10000 for 32.
        CoinPackItem coin_item1 = new CoinPackItem(this, "coins1", 200, 1);
        CoinPackItem coin_item2 = new CoinPackItem(this, "coins2", 440, 2);
        CoinPackItem coin_item3 = new CoinPackItem(this, "coins3", 1000, 4);
        CoinPackItem coin_item4 = new CoinPackItem(this, "coins4", 2200, 8);
        CoinPackItem coin_item5 = new CoinPackItem(this, "coins5", 4600, 16);
        CoinPackItem coin_item6 = new CoinPackItem(this, "coins6", 10000, 32);

        Group items = new Group();
        // Tiles are 180 by 200. The columns at x 0 and 200 leave a 20 gap, and the rows at y 440,
        // 220 and 0 put the two cheapest packs at the top.
        coin_item1.setPosition(0, 440);
        coin_item2.setPosition(200, 440);
        coin_item3.setPosition(0, 220);
        coin_item4.setPosition(200, 220);
        coin_item5.setPosition(0, 0);
        coin_item6.setPosition(200, 0);

        items.addActor(coin_item1);
        items.addActor(coin_item2);
        items.addActor(coin_item3);
        items.addActor(coin_item4);
        items.addActor(coin_item5);
        items.addActor(coin_item6);

        // 380 by 640 covers the grid (200 + 180 wide, 440 + 200 tall), so the centering gives an x
        // of 480 / 2 - 380 / 2 = 50.
        items.setSize(380, 640);
        items.setPosition(this.getWidth() / 2 - items.getWidth() / 2, 60);
        this.addActor(items);
        close.addListener(new BuyCoinsCloseListener(this));
    }
}
