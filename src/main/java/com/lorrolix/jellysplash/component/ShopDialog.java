/*
 * Builds the 480x800 shop screen: a framed background, a title, a back button, a grid of six
 * buyable items, and a row showing the player's coins with a plus button. It keeps two fields for
 * its listeners. propsBar is refreshed by ShopCloseListener when the shop closes, and coinLabel is
 * rewritten by PropBuyListener after a purchase. Dialogs opened from the shop, PropBuyDialog and
 * BuyCoinsDialog, are added as its children, so they draw above the grid and go away with the
 * shop.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.util.GameHelper;

/**
 * 商店
 */
public final class ShopDialog extends Group  {
	/**
	 * Null when the shop is built with the no-argument constructor.
	 */
	MagicPropsBar propsBar;//魔法道具条，用于刷新道具的剩余数
    /**
     * Filled with the balance read at build time; PropBuyListener writes the new balance into it
     * after each purchase.
     */
    Label coinLabel;
    public ShopDialog(){
        buildLayout();
    }
    public ShopDialog(MagicPropsBar propsBar){
        this.propsBar=propsBar;
        buildLayout();
    }
    private void buildLayout(){
        setSize(480,800);
        //背景
        Image bg=UiFactory.createImage("boardFrame");
        bg.setSize(getWidth(),getHeight());
        addActor(bg);

        //标题（SHOP）
        Label title=UiFactory.createLabel("title","Shop", Color.WHITE);
        title.setPosition(getWidth()/2-title.getWidth()/2,748);
        addActor(title);

        //返回按钮
        ImageButton backBtn=UiFactory.createImageButton("leaderboardBack");
        backBtn.setPosition(0,737);
        addActor(backBtn);

        //道具组：6个道具
        Group propsGroup=new Group();
        //道具列表
        PropItem addStep=new PropItem(this, MagicPropType.addMoves.code,"Plus 5 Moves","addStepProp",200,"Gives you 5 extra moves.");
        PropItem addTime=new PropItem(this, MagicPropType.addTimes.code,"Plus 10 Seconds","addTimeProp",100,"Gives you 10 extra Seconds.");
        PropItem horizontal=new PropItem(this, MagicPropType.horizontal.code,"Super Line","horizontalProp",100,"Removes all elements on one line.");
        PropItem vertical=new PropItem(this, MagicPropType.vertical.code,"Super Column","verticalProp",100,"Removes all elements on one column.");
        PropItem removeOne=new PropItem(this, MagicPropType.removeOne.code,"Super Hammer","removeOneProp",100,"Remove single element.");
        PropItem refresh=new PropItem(this, MagicPropType.refresh.code,"Super Refresh","refreshProp",100,"Refresh elements.");

        //摆放道具位置
        addStep.setPosition(0, 340);
        addTime.setPosition(170, 340);
        horizontal.setPosition(0,170);
        vertical.setPosition(170,170);
        removeOne.setPosition(0,0);
        // Two columns at x 0 and 170 and three rows at y 0, 170 and 340 leave 20 pixels between
        // the 150-pixel tiles. That spacing gives the 320x490 group size set below.
        refresh.setPosition(170,0);
        propsGroup.addActor(addStep);
        propsGroup.addActor(addTime);
        propsGroup.addActor(horizontal);
        propsGroup.addActor(vertical);
        propsGroup.addActor(removeOne);
        propsGroup.addActor(refresh);
        propsGroup.setSize(320,490);
        //摆放道具层
        propsGroup.setPosition(getWidth()/2-propsGroup.getWidth()/2,180);
        addActor(propsGroup);
        //金币
       Label coin_myCoinsLabel=UiFactory.createLabel("small_title","My Coins", Color.DARK_GRAY);
       Image  coin_image=UiFactory.createImage("coin");
       coinLabel=UiFactory.createLabel("small_title",String.valueOf(GameHelper.getCoins()), Color.DARK_GRAY);
       ImageButton coin_plusImgBtn=UiFactory.createImageButton("plus");
       coin_plusImgBtn.getImage().setColor(Color.GREEN);
       Group coinGroup=new Group( );
       coin_myCoinsLabel.setPosition(80,0);
       coin_image.setSize(35,35);
       coin_image.setPosition(210,0);
       coinLabel.setPosition(250,0);
       // Placed 20 pixels right of the balance label using the label's width at build time; later
       // text changes do not move it.
       coin_plusImgBtn.setPosition(coinLabel.getX()+coinLabel.getWidth()+20,0);
       coinGroup.addActor(coin_myCoinsLabel);
       coinGroup.addActor(coin_image);
       coinGroup.addActor(coinLabel);
       coinGroup.addActor(coin_plusImgBtn);
       coinGroup.setPosition(0,90);
       addActor(coinGroup);

       //绑定事件
        backBtn.addListener(new ShopCloseListener(this));
        coin_plusImgBtn.addListener(new ShopPopupListener(this));
    }
}
