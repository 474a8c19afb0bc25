/*
 * Builds one incoming chat row: the avatar at the left, then a three-piece speech bubble whose
 * middle piece stretches to the label width, with the message text drawn over the middle piece.
 * The row is 480 by 54, and the bubble group sits at x 0. An unread message is reported as read
 * through BmobHelper when its bubble is built, and the callback does nothing with the result.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

public final class LeftChatBubble extends Group{
    ChatMessage chatMessage;
    Image avatar;
    Group bubble;
    Label contentLabel;

    public LeftChatBubble(ChatMessage chatMessage,Image avatar){
        this.chatMessage=chatMessage;
        this.avatar = avatar;
        bubble = new Group();
        
        contentLabel = UiFactory.createLabel(chatMessage.getContent(),Color.BLACK);

        Image talkLeft = UiFactory.createImage("yourTalkLeft");
        Image talkCenter = UiFactory.createImage("yourTalkCenter");
        Image talkRight = UiFactory.createImage("yourTalkRight");

        avatar.setSize(46,46);
        // The 46-pixel avatar is centred vertically on the middle image's height, with a 10-pixel
        // left margin.
        avatar.setPosition(10,talkCenter.getHeight()/2 - avatar.getHeight()/2);

        // Each piece starts where the one before it ends, so the left cap sits at 10 + 46 + 5 =
        // 61.
        talkLeft.setPosition(avatar.getWidth() + avatar.getX()+5, 0);

        talkCenter.setWidth(contentLabel.getWidth());
        talkCenter.setPosition(talkLeft.getWidth()+talkLeft.getX(), 0);

        talkRight.setPosition(talkCenter.getWidth() + talkCenter.getX(),0);

        // The width is set to the avatar's right edge, 10 + 46 = 56, and the height to the middle
        // image's height.
        bubble.setSize(avatar.getWidth() + avatar.getX(), talkCenter.getHeight());
        // The text starts at the middle piece's left edge and is centred vertically in the bubble.
        contentLabel.setPosition(talkCenter.getX(), bubble.getHeight()/2 - contentLabel.getHeight()/2);

        bubble.addActor(avatar);
        bubble.addActor(talkLeft);
        bubble.addActor(talkCenter);
        bubble.addActor(talkRight);
        bubble.addActor(contentLabel);
        bubble.setX(0);

        setSize(480,54);
        addActor(bubble);

        // State 0 counts as unread. Any other state skips the mark-read call.
        if(this.chatMessage.getState()==0){
            BmobHelper.markMessageReaded(this.chatMessage.getObjectId(), new MarkReadCallback(this));
        }
    }
}
