/*
 * Shows one buyable item as a 150x150 tile: a yellow frame, the item icon with a ring around it,
 * and a coin symbol with the price. The constructor arguments are kept in fields so that
 * PropItemClickListener, attached to the whole tile, can open a PropBuyDialog with the same key,
 * title, icon, price and description.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;

/**
 * 定义道具元素：购买额外道具
 */
final class PropItem extends Group   {

    final ShopDialog shop;
    String propKey;//道具代码
    String title;//道具标题
    String iconName;//道具图标

    int price;//价格
    String description;//描述

    public PropItem(final ShopDialog shop,String propKey, String title, String iconName, int price, String description) {
        this.shop=shop;
        this.propKey=propKey;
        this.title = title;
        this.iconName = iconName;
        this.price=price;
        this.description=description;
        setSize(150,150);
        //黄色背景
        Image bg=UiFactory.createImage("frameYellow");
        bg.setSize(150,150);
        bg.setPosition(getWidth() / 2 - bg.getWidth() / 2,
                getHeight() / 2 - bg.getHeight() / 2);
        addActor(bg);
        //道具图标

        Image icon=UiFactory.createImage(iconName);
        icon.setSize(110,110);
        // Centered horizontally at x = 75 - 55 = 20, and lifted to y 35 so the bottom strip is
        // free for the price.
        icon.setPosition(getWidth()/2-icon.getWidth()/2,35);
        addActor(icon);
        //道具光圈
        Image ringImg=UiFactory.createImage("propRing");
        ringImg.setSize(130,130);
        ringImg.setOrigin(getWidth()/2,getHeight()/2);
        // x = 75 - 65 = 10 and y 25 put the 130x130 ring 10 pixels beyond the icon on each side.
        ringImg.setPosition(getWidth()/2-ringImg.getWidth()/2,25);
        addActor(ringImg);

        //显示价格
        Image coinImg=UiFactory.createImage("coin");
        coinImg.setSize(30,30);
        coinImg.setPosition(30,15);
        addActor(coinImg);

        LevelNumberLabel priceLevelNumber=UiFactory.createNumberLabel("level2Number");
        priceLevelNumber.setNumber(price);
        // The number sits just right of the 30-pixel coin at x 30, leaving a 5-pixel gap.
        priceLevelNumber.setPosition(65,18);
        addActor(priceLevelNumber);

        //添加监听器

        addListener(new PropItemClickListener(this));
    }

}
