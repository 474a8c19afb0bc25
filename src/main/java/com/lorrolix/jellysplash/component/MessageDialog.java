/*
 * Builds a full-screen 480x800 notice panel with a title, a message, an OK button and a close
 * button, all over a gray backdrop that covers the whole panel. The close button is wired here to
 * MessageDialogCloseListener, which removes the panel. The OK button gets no listener here, so
 * whoever creates the panel attaches one, as PropBuyListener does with MessageOkListener.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.UiFactory;

final class MessageDialog extends Group {
    String title;
    String message;
    /**
     * Kept as a field so the creator can attach its own click handler after construction.
     */
    Actor okButton;
    Actor closeButton;

    final ShopDialog shop;

    public MessageDialog(ShopDialog shop,String title,String message) {
        this.shop=shop;
        this.title=title;
        this.message=message;
        setSize(480,800);

        //灰色背景
        Image bg=UiFactory.createImage("grayBg");
        bg.setSize(getWidth(),getHeight());
        addActor(bg);

        //标题背景
        Image tipImg=UiFactory.createImage("tip");
        tipImg.setSize(480,300);
        // Centers the 480x300 tip frame: x = 240 - 240 = 0 and y = 400 - 150 = 250. The frame
        // spans y 250 to 550, so the labels at 460 and 400 and the OK button at 300 fall inside
        // it.
        tipImg.setPosition(getWidth()/2-tipImg.getWidth()/2,getHeight()/2-tipImg.getHeight()/2);
        addActor(tipImg);

        //标题
        Label titleLabel = UiFactory.createLabel(this.title, Color.BLACK,30);


        titleLabel.setPosition(getWidth()/2-titleLabel.getWidth()/2,460);

        addActor(titleLabel);

        //消息
        Label messageLabel=UiFactory.createLabel(this.message,Color.BLACK,20);

        messageLabel.setPosition(getWidth()/2-messageLabel.getWidth()/2,400);
        addActor(messageLabel);

        //OK 按钮
        okButton=UiFactory.createTextButton("buttonGreen",null,"title","OK",Color.WHITE,120,60);

        okButton.setPosition(getWidth()/2-okButton.getWidth()/2,300);
        addActor(okButton);
        //关闭
        closeButton=UiFactory.createImageButton("off");

        // Fixed at (400, 460), near the top-right corner of the tip frame and level with the
        // title.
        closeButton.setPosition(400,460);
        addActor(closeButton);
        //事件
        closeButton.addListener(new MessageDialogCloseListener(this));

    }





}
