/*
 * Shows a one-to-one chat with another user. A layout loaded from ui/chatDialog.xml supplies the
 * back button, and the code adds the other user's avatar and name, a vertically scrolling message
 * table, and an input bar with a text field and a send button. A Timer runs ChatPollTask at once
 * and then every 5 seconds; it loads recent history first and unread messages after that, and its
 * callbacks place results in pendingMessages. act turns pending messages into left or right
 * bubbles on the next frame, while sendMessage adds the user's own text as a bubble at once and
 * records it as the latest chat.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.ui.image.RemoteImage;
import com.lorrolix.common.uiediter.UiLayoutLoader;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.LatelyChat;
import com.lorrolix.socialize.storage.LatelyChatStore;

import java.util.List;

public final class ChatDialog extends Group {
    private ImageButton talkBackButton;
    /**
     * Holds one bubble per row. Its size is set by hand to rowCount times the height of the newest
     * bubble.
     */
    Table       messageTable;
    ScrollPane   messageScroll;
    Group       inputBar;
    ChatTextField inputField;
    private ImageButton sendButton;
    /**
     * Filled by the poll callbacks; act consumes it and then sets it to null.
     */
    List<ChatMessage> pendingMessages;
    
    SocialUser selfUser;
    SocialUser otherUser;
    /** 历史聊天记录加载状态，0 未加载，1 加载中，2 已加载*/
    int		loadState;
    /**
     * A Timer instance owned by this dialog, which the constructor schedules to run ChatPollTask
     * every 5 seconds.
     */
    Timer pollTimer;

    /**
     * Number of bubbles added by both sendMessage and act. For example, 3 rows of 60 high bubbles
     * give a 180 high table.
     */
    int rowCount;
    public ChatDialog(SocialUser selfUser,SocialUser otherUser) {
        this.selfUser  = selfUser;
        this.otherUser = otherUser;
        loadState = 0;
        rowCount = 0;

        Group group = UiLayoutLoader.load("ui/chatDialog.xml");
        this.addActor(group);

        // The cast requires the layout's talkBack actor to be an ImageButton; any other type
        // throws ClassCastException.
        talkBackButton = (ImageButton) group.findActor("talkBack");

        Image head = new RemoteImage(otherUser.getHeadPicFileName(),otherUser.getHeadPicUrl(),"headSomeone");
        head.setSize(52, 52);
        head.setPosition(58, 748);
        addActor(head);
        
        Label name = UiFactory.createLabel(otherUser.getDisplayName(), Color.WHITE);
        name.setPosition(120, 763);
        addActor(name);

        messageTable = new Table();
        messageScroll = new ScrollPane(messageTable);
        // Horizontal scrolling is off and vertical scrolling is on. The pane covers y 60 to 740,
        // above the input bar.
        messageScroll.setScrollingDisabled(true, false);
        messageScroll.setSize(480, 680);
        messageScroll.setPosition(0, 60);
        addActor(messageScroll);

        inputBar = new Group();
        Image field = UiFactory.createImage("talkFrameBg");
        field.setPosition(0, 0);
        inputBar.setSize(field.getWidth(), field.getHeight());
        inputBar.addActor(field);

        Image select = UiFactory.createImage("select");

        Image talkField = UiFactory.createImage("talkField");
        ChatTextFieldStyle style = new ChatTextFieldStyle(
            UiFactory.getInstance().font,
            Color.BLACK, select.getDrawable(), talkField.getDrawable(),
            talkField.getDrawable());
        inputField = new ChatTextField("", style);
        inputField.setSize(380, 50);
        // Vertically centers the 50 high field in the bar, 5 from its left edge.
        inputField.setPosition(5, inputBar.getHeight() / 2 - inputField.getHeight() / 2);
        inputBar.addActor(inputField);
        sendButton = UiFactory.createImageButton("sendMessage");
        sendButton.setSize(80, 50);
        // The send button starts 6 to the right of the field's right edge: 5 + 380 + 6 = x 391.
        sendButton.setPosition(inputField.getX() + inputField.getWidth() + 6, inputBar.getHeight() / 2 - sendButton.getHeight() / 2);

        inputBar.addActor(sendButton);
        inputBar.setPosition(0, 0);
        addActor(inputBar);
        
        // Touching the message area resets the layout through ChatScrollTouchListener.
        messageScroll.addListener(new ChatScrollTouchListener(this));
        inputField.addListener(new ExpandChatListener(this));
        
        talkBackButton.addListener(new CloseChatListener(this));
        
        sendButton.addListener(new SubmitChatListener(this));
        
        pollTimer = new Timer();
        // The first run has a delay of 0 and later runs follow every 5 seconds, so history loading
        // starts as soon as the dialog is built.
        pollTimer.scheduleTask(new ChatPollTask(this), 0, 5);
    }

    /** 发送输入框中的内容 */
    static void sendMessage(ChatDialog dialog) {
        // Nothing happens for null, empty or whitespace-only input; otherwise the untrimmed text
        // is used for both the bubble and the stored chat.
        String text = dialog.inputField.getText();
        if (text != null && !"".equals(text.trim())) {
            ChatMessage message = new ChatMessage();
            message.setContent(text);
            message.setSender(dialog.selfUser.getObjectId());
            message.setReceiver(dialog.otherUser.getObjectId());
            message.setType(0);
            message.setState(0);
            RemoteImage selfHead = new RemoteImage(dialog.selfUser.getHeadPicFileName(),
                    dialog.selfUser.getHeadPicUrl(), "headSomeone");
            // The third argument is true for a message typed here and false for the user's own
            // messages that act builds from loaded results.
            RightChatBubble bubble = new RightChatBubble(message, selfHead, true);
            dialog.messageTable.row();
            dialog.messageTable.add(bubble);
            dialog.rowCount++;
            // Unlike act, this grows only the table and leaves the scroll pane's size unchanged.
            dialog.messageTable.setSize(480, bubble.getHeight() * dialog.rowCount);
            // Scrolls to the bottom as a scroll-pane action that runs 0.2 seconds later instead of
            // at once.
            dialog.messageScroll.addAction(Actions.delay(0.2f, Actions.run(new ScrollChatToBottomTask(dialog))));
            dialog.inputField.setText("");
            LatelyChat chat = new LatelyChat();
            chat.setSender(dialog.selfUser.getObjectId());
            chat.setReceiver(dialog.otherUser.getObjectId());
            chat.setContent(text);
            // Stores the typed text through LatelyChatStore as the latest chat between the two
            // users.
            LatelyChatStore.saveLatelyChat(chat);
        }
    }
    
    @Override
    public void act(float delta) {
    	//有待显示的聊天消息
    	if(pendingMessages != null && pendingMessages.size() > 0){
    		List<ChatMessage> messages = pendingMessages;
    		// add a new font.
			try {
				// All pending text is joined and passed to prepareText so its glyphs exist before the
				// bubbles draw. A failure is logged and the bubbles are still added.
				String txt = "";
				// Messages with null content add nothing to the joined text but still get a bubble
				// below.
				for (int i = 0; i < messages.size(); i++) {
					ChatMessage msg = messages.get(i);
					if (msg.getContent() != null) {
						txt += msg.getContent();
					}
				}
				UiFactory.prepareText(txt);
			} catch (Exception e) {
				Gdx.app.error(GameConfig.gameName, "addFont() - error,e=" + e.getMessage(), e);
			}
    		
    		for(ChatMessage message : pendingMessages){
    			//先判断是否otherUser发送的，还是selfUser发送的
            	Actor bubble;
            	RemoteImage otherHead = new RemoteImage(otherUser.getHeadPicFileName(),otherUser.getHeadPicUrl(),"headSomeone");
            	RemoteImage selfHead = new RemoteImage(selfUser.getHeadPicFileName(), selfUser.getHeadPicUrl(), "headSomeone");
            	// getSender() must be non-null here. Messages from the other user's id go on the
            	// left with that user's avatar; every other message goes on the right with the
            	// user's own avatar.
            	if(message.getSender().equals(otherUser.getObjectId())){
            		bubble = new LeftChatBubble(message,otherHead);
            	}else{
            		bubble = new RightChatBubble(message,selfHead,false);
            	}
            	
            	//计算scrollPanel的大小
            	messageTable.row();
            	messageTable.add(bubble);
            	
            	rowCount++;
        		// Uses the current bubble's height for every row. For example, the 4th bubble of
        		// height 100 makes the table 400 high.
        		messageTable.setSize(480, bubble.getHeight() * rowCount);
        		// The pane height follows the table height minus 10, capped at 680: a 400 high
        		// table gives a 390 high pane, and anything of 690 or more gives 680.
        		messageScroll.setSize(messageTable.getWidth(), messageTable.getHeight() - 10 < 680 ? messageTable.getHeight() - 10 : 680);
        		messageScroll.addAction(Actions.delay(0.2f, Actions.run(new ScrollChatToBottomTask(this))));
    		}
    		// Clearing the field after the loop means each delivered list is drawn only once; a
    		// later callback puts a new list here.
    		pendingMessages = null;
    	}
    	super.act(delta);
    }
}
