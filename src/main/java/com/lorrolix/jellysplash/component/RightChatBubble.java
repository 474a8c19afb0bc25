/*
 * Builds one outgoing chat row: a three-piece bubble whose middle piece stretches to the text
 * width, then the avatar, with the group right-aligned in a 480 by 54 row. When shouldSave is
 * true, the message is passed to BmobHelper.saveChatMessage as the bubble is built. The callback
 * does nothing with the result.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

public final class RightChatBubble extends Group{
    ChatMessage chatMessage;
    Image avatar;
    Group bubble;
    Label contentLabel;
    boolean shouldSave;

    public RightChatBubble(ChatMessage chatMessage,Image avatar,boolean shouldSave){
        this.chatMessage = chatMessage;
        this.avatar = avatar;
        this.shouldSave = shouldSave;
        bubble = new Group();

        contentLabel = UiFactory.createLabel(chatMessage.getContent(),Color.BLACK);

        Image talkLeft = UiFactory.createImage("myTalkLeft");
        Image talkCenter = UiFactory.createImage("myTalkCenter");
        Image talkRight = UiFactory.createImage("myTalkRight");

        talkLeft.setPosition(0,0);

        talkCenter.setWidth(contentLabel.getWidth());
        talkCenter.setPosition(talkLeft.getWidth()+talkLeft.getX(), 0);

        talkRight.setPosition(talkCenter.getWidth() + talkCenter.getX(),0);

        avatar.setSize(46,46);
        // The avatar sits 5 pixels right of the right cap and is centred on that cap's height.
        avatar.setPosition(talkRight.getWidth()+talkRight.getX()+5, talkRight.getHeight()/2 - avatar.getHeight()/2);

        // The width runs from the left cap to the avatar's right edge, so it covers every piece
        // and drives the right alignment below.
        bubble.setSize(avatar.getWidth() + avatar.getX(), talkCenter.getHeight());
        contentLabel.setPosition(talkCenter.getX(), bubble.getHeight()/2 - contentLabel.getHeight()/2);

        bubble.addActor(talkLeft);
        bubble.addActor(talkCenter);
        bubble.addActor(talkRight);
        bubble.addActor(contentLabel);
        bubble.addActor(avatar);
        // Right-aligns with a 10-pixel margin: a bubble 200 wide sits at x = 480 - 200 - 10 = 270.
        bubble.setX(480 - bubble.getWidth() - 10);

        setSize(480,54);
        addActor(bubble);

        // When shouldSave is false the bubble is display only and nothing is sent.
        if(shouldSave){
            BmobHelper.saveChatMessage(this.chatMessage,new SaveMessageCallback(this));
        }

    }
}
