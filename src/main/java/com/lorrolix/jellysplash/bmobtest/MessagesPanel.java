/*
 * Screen that lists the current user's chats: unread messages requested through BmobHelper,
 * grouped into one row per sender, then rows for locally stored recent chats with partners not
 * already listed. initWidgets builds the layout and, only for a logged-in session, shows a spinner
 * and sends the request with a MessagesCallback. That callback runs groupMessages, which fills
 * chats, and then sets needsRefresh. The next onUpdate that sees the flag builds the rows, hides
 * the spinner and clears the flag, so rows are added once per load. The back action returns to the
 * level map screen.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.jellysplash.component.AlertDialog;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.LatelyChat;
import com.lorrolix.socialize.storage.LatelyChatStore;
import com.lorrolix.whitetile.WhiteTileGame;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MessagesPanel extends AppScreen {

    @Override
    protected void initWidgets() {
        // Reset so onUpdate adds nothing until MessagesCallback reports a new load.
        this.needsRefresh = false;
        // Drops entries from an earlier visit so they are not built into rows again.
        this.chats = null;

        Image bg = UiFactory.createImage("boardFrame");
        // Added first, so every later actor draws on top of this full-stage frame.
        bg.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(bg);


        Label title = UiFactory.createLabel("title", "Messages", Color.WHITE);
        // Centred on x = 240, half of the 480-wide scroll pane; y is 820 - 72 = 748.
        title.setPosition(240 - title.getWidth()/2, 820-72);
        stage.addActor(title);


        backButton = UiFactory.createImageButton("leaderboardBack");
        backButton.setPosition(0, 757-20);
        stage.addActor(backButton);


        this.messageTable = new Table();
        this.scrollPane = new ScrollPane(this.messageTable);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(480,720);
        // Placed at y = 820 - 720 - 80 = 20, so its 720-high area ends at 740.
        scrollPane.setPosition(0, 820-720-80);
        stage.addActor(scrollPane);


        //load chats
        if(SocializeContext.session==null||!SocializeContext.session.isLoggedIn()){
            // No request is sent here, so needsRefresh stays false and onUpdate does nothing.
            AlertDialog dialog =new AlertDialog("You can chat once logged in! ");
            stage.addActor(dialog);
        }
        else{
            // currentUser is set only on this branch; onUpdate reads it, but only after the
            // request below has answered.
            this.currentUser = SocializeContext.storage.loadCurrentUser();

            this.loadingImage = UiFactory.createImage("loading2");
            loadingImage.setPosition(stage.getWidth()/2-loadingImage.getWidth()/2,stage.getHeight()/2 - loadingImage.getHeight()/2);
            // Origin at the image centre so the rotation spins it in place.
            loadingImage.setOrigin(loadingImage.getWidth()/2,loadingImage.getHeight()/2);
            // Turns once per second until onUpdate hides it.
            loadingImage.addAction(Actions.forever(Actions.rotateBy(-360,1)));
            stage.addActor(loadingImage);

            // MessagesCallback groups the reply and sets needsRefresh. Rows are added later by
            // onUpdate.
            BmobHelper.getAllUnreadMessages(this.currentUser.getObjectId(), new MessagesCallback(this));
        }
    }

    /**
     * Parses both strings with dateTimeFormat and returns d2.compareTo(d1), so the result is
     * negative when d1 is the later time; d1 one second after d2 gives a negative value. A null
     * string or a parse failure gives 0.
     */
    int compareDates(String d1Str, String d2Str) {
        int c = 0;
        if(d1Str!=null&&d2Str!=null) {
            try {
                Date d1 = dateTimeFormat.parse(d1Str);
                Date d2 = dateTimeFormat.parse(d2Str);
                c = d2.compareTo(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return c;
    }
    /**
     * Checks the stored chat's receiver, matching the sender and receiver swap in onUpdate. A
     * null or empty list gives false.
     */
    private static boolean containsSender(List<ChatEntry> chats, LatelyChat latelyChat) {
        boolean contain = false;
        if(chats!=null&&chats.size()!=0){
            for (ChatEntry chat : chats) {
                if(chat.message.getSender().equals(latelyChat.getReceiver())){
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }
    /**
     * Concatenates the non-null contents of all recent chats and passes them to
     * UiFactory.prepareText before their rows are built; an exception is only logged, so rows are
     * still added.
     */
    private static void prepareChatText(List<LatelyChat> chats) {
        try{
            String loadChars = "";
            for(int i = 0;i < chats.size();i++){
                LatelyChat chat = chats.get(i);
                if(chat.getContent()!=null){
                    loadChars += chat.getContent();
                }
            }
            UiFactory.prepareText(loadChars);
        }
        catch(Exception e){
            Gdx.app.error(GameConfig.gameName,"addFont() - error,e="+e.getMessage(),e);
        }
    }

    /**
     * Builds one ChatEntry per sender: the first message creates it with unreadCount 1 and each
     * later one adds 1, keeping the message compareDates ranks newest. Three messages from A and
     * one from B give two entries with counts 3 and 1. A null or empty list leaves chats as it
     * was.
     */
    protected void groupMessages(List<ChatMessage> messages) {
        Map<String, ChatEntry> chatsBySender = new HashMap<String, ChatEntry>();
        if(messages!=null&&messages.size()>0) {
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); ) {
                ChatMessage message = (ChatMessage) iterator.next();
                ChatEntry chat = chatsBySender.get(message.getSender());
                if (chat != null){
                    chat.unreadCount++;
                    ChatMessage lastMessage = chat.message;
                    //keep the newest message of each sender
                    if(compareDates(message.getCreatedAt(),lastMessage.getCreatedAt())<0){
                        chat.message = message;
                    }
                } else {
                    chat = new ChatEntry(this);
                    chat.message = message;
                    chat.unreadCount = 1;
                    chatsBySender.put(message.getSender(), chat);
                }
            }
            if (chatsBySender.size() > 0) {
                // The map's iteration order is not defined, so the sort below sets the shown
                // order.
                this.chats = new ArrayList<ChatEntry>();
                for (Iterator iterator = chatsBySender.keySet().iterator(); iterator.hasNext(); ) {
                    String senderName = (String) iterator.next();
                    ChatEntry c = chatsBySender.get(senderName);
                    chats.add(c);

                }
                //sort chats
                Collections.sort(this.chats, new ChatEntryComparator(this));
            }
        }
    }

    @Override
    protected void onUpdate() {
        if(needsRefresh){
            //display
            if(chats!=null&&chats.size()>0){
                try{
                    // Same text preparation as prepareChatText, over the newest message of each
                    // unread entry, done before their rows are built.
                    String loadChars = "";

                    List<ChatEntry> chatEntries = chats;
                    for(int i = 0;i < chatEntries.size();i++){
                        ChatEntry chat = chatEntries.get(i);
                        if(chat.message.getContent()!=null){
                            loadChars += chat.message.getContent();
                        }
                    }
                    UiFactory.prepareText(loadChars);
                }
                catch(Exception e){
                    Gdx.app.error(GameConfig.gameName,"addFont() - error,e="+e.getMessage(),e);
                }
                // Counts from 1 and reads index i - 1, so each entry is added once, in sorted
                // order, on its own table row.
                for(int i = 1;i <= this.chats.size();i++){
                    ChatEntry chat = this.chats.get(i-1);
                    ChatMessageRow messageActor = new ChatMessageRow(this, chat);
                    messageTable.row();
                    messageTable.add(messageActor);
                }
            }

            // Recent chats come from local storage for the current user, not from the request.
            List<LatelyChat> latelyChats = LatelyChatStore.loadLatelyChats(this.currentUser.getObjectId());
            if(latelyChats!=null&&latelyChats.size()>0){
                prepareChatText(latelyChats);


                Collections.sort(latelyChats, new LatelyChatComparator(this));

                for (LatelyChat latelyChat : latelyChats) {
                    // Skips a recent chat whose receiver already appears as a sender among the
                    // unread entries; with chats null, every recent chat is added.
                    if (!containsSender(chats, latelyChat)) {
                        ChatEntry chat = new ChatEntry(this);
                        ChatMessage message = new ChatMessage();
                        message.setContent(latelyChat.getContent());
                        message.setCreatedAt(latelyChat.getCreatedAt());
                        // Receiver and sender are swapped so the other party sits in the sender
                        // field, the field unread entries are keyed by; unreadCount 0 marks it as
                        // having nothing unread.
                        message.setSender(latelyChat.getReceiver());
                        message.setReceiver(latelyChat.getSender());

                        chat.message = message;
                        chat.unreadCount = 0;

                        ChatMessageRow messageActor = new ChatMessageRow(MessagesPanel.this, chat);
                        messageTable.row();
                        messageTable.add(messageActor);
                    }
                }
            }



            // Hidden even when no rows were added, so an empty result stops the spinner too.
            loadingImage.setVisible(false);




            // Cleared last, so the rows are built once per load.
            needsRefresh = false;
        }
    }

    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");

    @Override
    protected void addListeners() {
        backButton.addListener(new MessagesBackClickListener(this));
    }

    @Override
    protected void onBack() {
        SoundPlayer.play("sound.button.click");
        WhiteTileGame game = (WhiteTileGame)GameHolder.getGame();
        game.setScreen(game.levelMapScreen);
    }

    Image loadingImage;
    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Table messageTable;
    ScrollPane scrollPane;
    ImageButton backButton;
    SocialUser currentUser;
    /**
     * Sorted by ChatEntryComparator; stays null when no unread messages arrive.
     */
    private List<ChatEntry> chats;
    /**
     * Set by MessagesCallback and cleared by initWidgets and onUpdate.
     */
    boolean needsRefresh;

}
