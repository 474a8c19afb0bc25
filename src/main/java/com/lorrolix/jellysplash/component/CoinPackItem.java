/*
 * Builds one 180 by 200 coin pack tile for BuyCoinsDialog. The tile shows a green frame, the pack
 * image, a coin icon with the coin count, and a blue button labelled with the price. The button's
 * click goes to CoinPackClickListener, and the tile keeps its dialog, image name, count and price
 * in fields.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;

final class CoinPackItem extends Group {
    /** The owner.*/
    final BuyCoinsDialog owner;
    private String       imageName;
    private int          count;
    private int          price;
    /**
     * Created as a 160 by 50 text button and centered 10 above the tile's bottom, which puts it at
     * x (180 - 160) / 2 = 10.
     */
    Actor                buyButton;

    public CoinPackItem(BuyCoinsDialog dlg, String imageName, int count, int price) {
        super();
        this.owner = dlg;
        this.imageName = imageName;
        this.count = count;
        this.price = price;

        this.setSize(180, 200);
        Image bg = UiFactory.createImage("frameGreen");
        bg.setSize(180, 200);
        // The frame matches the tile's size, so both centering offsets come to 0.
        bg.setPosition(getWidth() / 2 - bg.getWidth() / 2, getHeight() / 2 - bg.getHeight() / 2);
        addActor(bg);

        Image coinpack = UiFactory.createImage(this.imageName);
        coinpack.setSize(100, 100);
        // The pack image is centered at x 90 - 50 = 40, with its bottom at y 80, above the coin
        // row at y 65 to 70.
        coinpack.setPosition(getWidth() / 2 - coinpack.getWidth() / 2, 80);
        addActor(coinpack);
        Image coin = UiFactory.createImage("coin");
        coin.setSize(30, 30);
        coin.setPosition(30, 65);
        addActor(coin);

        LevelNumberLabel num = UiFactory.createNumberLabel("level2Number");
        num.setNumber(this.count);
        num.setPosition(65, 70);
        addActor(num);

        // The price is shown as text after a dollar sign, so a price of 4 reads "$ 4".
        buyButton = UiFactory.createTextButton("buttonBlue", null, "small_title", "$ " + this.price, Color.WHITE, 160, 50);
        buyButton.setPosition(getWidth() / 2 - buyButton.getWidth() / 2, 10);
        addActor(buyButton);
        
        buyButton.addListener(new CoinPackClickListener(this));
    }
}
