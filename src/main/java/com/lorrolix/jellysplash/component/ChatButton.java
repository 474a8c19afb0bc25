/*
 * Draws an 80 by 80 chat icon. When it is given a user id, it asks the backend once for that
 * user's unread messages. UnreadMessagesCallback stores the list and raises hasNewMessages, and
 * the next act call turns that flag into a red badge showing the message count and starts an
 * endless pulsing scale animation.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

import java.util.List;

/**
 * 聊天按钮
 */
public final class ChatButton extends Group{
	/**
	 * Unread messages set by UnreadMessagesCallback; only the size of the list is shown.
	 */
	List<ChatMessage> messages;
	/**
	 * Set by the callback and cleared in act right after the badge is built, so each result builds
	 * one badge.
	 */
	boolean hasNewMessages;
	private String userId;
    
	public ChatButton(){
		// With a null user id the constructor makes no unread lookup.
		this(null);
	}
	
	public ChatButton(String userId) {
		setSize(iconWidth, iconHeight);
		// A centered origin makes the pulse animation scale around the middle of the icon rather
		// than its lower left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);
		this.userId = userId;
		Image chat = UiFactory.createImage("chat");
		chat.setSize(iconWidth, iconHeight);
		addActor(chat);
		
		if(userId != null){
			BmobHelper.getAllUnreadMessages(this.userId, new UnreadMessagesCallback(this));
		}
	}
	
	@Override
	public void act(float delta) {
		if(hasNewMessages && messages != null){
			Group tipGroup = new Group();
			tipGroup.setSize(25, 25);
			Image redPoint = UiFactory.createImage("redPoint");
			redPoint.setSize(tipGroup.getWidth(), tipGroup.getHeight());
			tipGroup.addActor(redPoint);
			int count = messages.size();
			Label label = UiFactory.createLabel(String.valueOf(count), Color.WHITE, 16);
			label.setPosition(tipGroup.getWidth() / 2 - label.getWidth() / 2, tipGroup.getHeight() / 2 - label.getHeight() / 2);
			tipGroup.addActor(label);
			// The badge sits 40 in from the top right corner, which is (40, 40) on the 80 by 80
			// icon.
			tipGroup.setPosition(getWidth() - 40, getHeight() - 40);
			addActor(tipGroup);
			hasNewMessages = false;
			
			// Pulses between 105% and 95% of normal size, taking one second each way, with no end.
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1),Actions.scaleTo(0.95f, 0.95f,1))));
		}
		super.act(delta);
	}
	
	/**
	 * These are static, so both are already 80 when the constructor runs, even though they are
	 * declared below it.
	 */
	private static float iconWidth   = 80;
	private static float iconHeight  = 80;
}
