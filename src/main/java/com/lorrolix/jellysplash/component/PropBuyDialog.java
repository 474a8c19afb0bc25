/*
 * Builds the purchase panel for one shop item: a gray full-screen backdrop with a centered 480x300
 * frame holding the icon, title, description, a minus/count/plus row, the total price and a buy
 * button. The package-visible fields are the state it shares with its listeners. PropMinusListener
 * and PropPlusListener change count and refresh countLabel and totalPriceLabel. PropBuyListener
 * reads count, unitPrice and propKey to charge coins and store the item, and uses shop to reach
 * the coin label. count starts at 1, so the first total shown equals the unit price.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;

final class PropBuyDialog extends Group {

    final ShopDialog shop;

    //道具属性
    String propKey;
    private String propTitle;
    private String iconName;
    int unitPrice;//单价
    private String description;//描述

    /**
     * Units to buy. The minus listener never takes it below 1, and every change must also be
     * written to countLabel and totalPriceLabel so the display matches.
     */
    int count;//数量
    //按钮
    ImageButton minusButton;
    Label countLabel;
    ImageButton plusButton;
    /**
     * Shows count * unitPrice; for example, 3 units at 100 coins display 300.
     */
    LevelNumberLabel totalPriceLabel;
    Actor buyButton;
    ImageButton closeButton;
    public PropBuyDialog(ShopDialog shop,String propKey,String title,String iconName,int unitPrice,String description) {
        this.shop=shop;
        //数据
        this.propKey=propKey;
        this.propTitle =title;
        this.iconName=iconName;
        this.unitPrice=unitPrice;
        this.description=description;
        this.count=1;
        setSize(480,800);
        //灰色背景
        Image bg=UiFactory.createImage("grayBg");
        bg.setSize(480,800);
        addActor(bg);

        //中间部分
        Group middleGroup=new Group();
        middleGroup.setSize(480,300);
        //带颜色的背景
        Image yellowFrame=UiFactory.createImage("yelloFrame");
        yellowFrame.setSize(480,300);
        // The frame has the same size as its group, so centering gives (0, 0).
        yellowFrame.setPosition(middleGroup.getWidth()/2-yellowFrame.getWidth()/2,middleGroup.getHeight()/2-yellowFrame.getHeight()/2);
        middleGroup.addActor(yellowFrame);
        //道具图标
        Image icon=UiFactory.createImage(this.iconName);
        icon.setSize(100,100);
        icon.setPosition(20,185);
        middleGroup.addActor(icon);
        //道具转圈
        Image propRing=UiFactory.createImage("propRing");
        propRing.setSize(110,110);
        // The 110x110 ring at (14, 180) surrounds the 100x100 icon at (20, 185). Its center (69,
        // 235) is one pixel off the icon's (70, 235).
        propRing.setPosition(14,180);
        middleGroup.addActor(propRing);
        //道具标题
        Label titleLabel= UiFactory.createLabel(this.propTitle,Color.DARK_GRAY,30);
        titleLabel.setPosition(middleGroup.getWidth()/2-titleLabel.getWidth()/2,230);
        middleGroup.addActor(titleLabel);
        //道具描述
        Label descriptionLabel=UiFactory.createLabel(this.description,Color.DARK_GRAY);
        descriptionLabel.setPosition(middleGroup.getWidth()/2-descriptionLabel.getWidth()/2,180);
        middleGroup.addActor(descriptionLabel);
        //要购买的数量
        //-
        minusButton=UiFactory.createImageButton("minus");
        //显示数量
        Image  numberImg=UiFactory.createImage("talkField");
        numberImg.setSize(60,35);

        countLabel=UiFactory.createLabel(""+count,Color.DARK_GRAY,25);

        //+
        plusButton=UiFactory.createImageButton("plus");

        //单位金额
        Image coinImg=UiFactory.createImage("coin");

        //总共　金币数量
        totalPriceLabel=UiFactory.createNumberLabel("level2Number");
        totalPriceLabel.setNumber(count*unitPrice);
        // The label is first added to the dialog, but adding it to buyLinesGroup below moves it
        // there, because a scene2d actor has only one parent. Its final position (300, 3) is
        // therefore relative to that row.
        addActor(totalPriceLabel);

        //摆放到场景中
        minusButton.setPosition(25,0);
        numberImg.setPosition(75,-4);
        countLabel.setPosition(95,-4);//原始的是95 当数量大于等于10的时候变成90
        plusButton.setPosition(155,0);
        coinImg.setSize(40,40);
        coinImg.setPosition(250,-6);
        totalPriceLabel.setPosition(300,3);
        //加入到组中
        Group buyLinesGroup=new Group();
        buyLinesGroup.addActor(minusButton);
        buyLinesGroup.addActor(numberImg);
        buyLinesGroup.addActor(countLabel);
        buyLinesGroup.addActor(plusButton);
        buyLinesGroup.addActor(coinImg);
        buyLinesGroup.addActor(totalPriceLabel);
        // The children's positions are relative to this row, which sits 110 up inside middleGroup,
        // above the buy button at y 16.
        buyLinesGroup.setPosition(0,110);
        middleGroup.addActor(buyLinesGroup);

        //购买按钮　(使用的是buttonGreen)
        buyButton=UiFactory.createTextButton("buttonGreen",null,"title","buy",Color.WHITE,160,70);
        buyButton.setPosition(middleGroup.getWidth()/2-buyButton.getWidth()/2,16);
        middleGroup.addActor(buyButton);
        //关闭X 按钮　Off

        closeButton =UiFactory.createImageButton("off");
        closeButton.setPosition(410,230);
        middleGroup.addActor(closeButton);
        //放入到舞台中 居中显示
        middleGroup.setPosition(getWidth()/2-middleGroup.getWidth()/2,getHeight()/2-middleGroup.getHeight()/2);
        addActor(middleGroup);
        //添加事件
        closeButton.addListener(new PropBuyCloseListener(this));
        minusButton.addListener(new PropMinusListener(this));
        plusButton.addListener(new PropPlusListener(this));
        buyButton.addListener(new PropBuyListener(this));
    }
}
