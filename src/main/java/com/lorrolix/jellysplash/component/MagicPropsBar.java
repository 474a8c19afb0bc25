/*
 * Shows a horizontal bar of magic prop buttons for a level and keeps their counts and highlight
 * state. The constructor reads each prop's stored count from the settings preferences and makes
 * one view per prop. It lays the views out left to right in an inner group, centres that group and
 * gives each view a click listener. The first slot holds the add-moves prop for move-limited
 * levels, or otherwise the add-times prop for time-limited ones. The public methods reread counts,
 * change them, clear highlights and play reminder animations.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.uiediter.UiActionLoader;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.entity.LevelState;
import com.lorrolix.jellysplash.entity.PassCondition;
import com.lorrolix.jellysplash.util.GameHelper;

import java.util.HashMap;
import java.util.Map;

//魔法道具
public final class MagicPropsBar extends Group {
    //道具类型
    public enum MagicPropType {
        //增加步数
        addMoves("addMoves","addStepProp"),
        //增加时间
        addTimes("addTimes","addTimeProp"),
        //改变横纵
        horizontal("horizontal","horizontalProp"), vertical("vertical","verticalProp"),
        //刷新
        refresh("refresh","refreshProp"),
        //消除一个
        removeOne("removeOne","removeOneProp");

        /**
         * code doubles as the preferences key for the prop's count, and image holds the image
         * name; the setters change the shared enum constant, so the change is seen everywhere the
         * type is used.
         */
        String code,image;

        MagicPropType(String code, String image) {
            this.code = code;
            this.image = image;
        }

        public String getCode() {
            return code;
        }

        public String getImageOn() {
            return image;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setImageOn(String imageOn) {
            this.image = imageOn;
        }
    }


    /**
     * Null until setBoard is called; the constructor never sets it.
     */
    GameBoard board;
    /**
     * Holds five views, since only one of addMoves and addTimes is created; lookups for the other
     * return null, which the remind methods check for.
     */
    Map<MagicPropType,MagicPropView> propViews;
    /**
     * Cleared by clearHighlights and exposed through getActiveProp; nothing in this class assigns
     * it a view.
     */
    MagicPropView activeProp;

    PassCondition passCondition;
    LevelState levelInfo;

    public MagicPropsBar(PassCondition passCondition, LevelState levelInfo){
        //魔法栏的大小
        setSize(480,70);

        this.passCondition = passCondition;
        this.levelInfo = levelInfo;

        propViews = new HashMap<>();

        Group tempGroup = new Group();
        // 加步数
        MagicPropView addMovesProp = null;
        // A move limit takes priority, so with both limits only the add-moves prop is made. Both
        // branches reuse addMovesProp so the layout below starts from whichever view was made.
        if(passCondition.getMoveLimitCount()>0) {
            int addMovesCount = PreferencesHelper.readInt(GameHelper.getSettingPreferences(), MagicPropType.addMoves.getCode());
            addMovesProp = new MagicPropView(this, MagicPropType.addMoves, addMovesCount);
            addMovesProp.setPosition(0, getHeight() / 2 - addMovesProp.getHeight() / 2);
            propViews.put(MagicPropType.addMoves, addMovesProp);


        } else if(passCondition.getTimeLimitSeconds()>0){
            // 加时间
            int addTimesCount = PreferencesHelper.readInt(GameHelper.getSettingPreferences(), MagicPropType.addTimes.getCode());
            addMovesProp = new MagicPropView(this, MagicPropType.addTimes, addTimesCount);
            addMovesProp.setPosition(0, getHeight() / 2 - addMovesProp.getHeight() / 2);
            propViews.put(MagicPropType.addTimes, addMovesProp);

        }
        tempGroup.addActor(addMovesProp);


        //横纵炸， 上一个最右侧的x值为基准
        int horizontalCount = PreferencesHelper.readInt(GameHelper.getSettingPreferences(), MagicPropType.horizontal.getCode());
        MagicPropView horizontalProp = new MagicPropView(this, MagicPropType.horizontal,horizontalCount);
        // Each view starts 10 past the right edge of the one before; with views 70 wide the x
        // values run 0, 80, 160, 240, 320, and y centres each view in the 70-high bar.
        horizontalProp.setPosition(addMovesProp.getX()+addMovesProp.getWidth() + 10, getHeight() / 2 - horizontalProp.getHeight() / 2);
        propViews.put(MagicPropType.horizontal,horizontalProp);
        tempGroup.addActor(horizontalProp);

        int verticalCount = PreferencesHelper.readInt(GameHelper.getSettingPreferences(), MagicPropType.vertical.getCode());
        MagicPropView verticalProp = new MagicPropView(this, MagicPropType.vertical,verticalCount);
        verticalProp.setPosition(horizontalProp.getX()+horizontalProp.getWidth() + 10, getHeight() / 2 - verticalProp.getHeight() / 2);
        propViews.put(MagicPropType.vertical,verticalProp);
        tempGroup.addActor(verticalProp);

        int removeOneCount = PreferencesHelper.readInt(GameHelper.getSettingPreferences(), MagicPropType.removeOne.getCode());
        MagicPropView removeOneProp = new MagicPropView(this, MagicPropType.removeOne,removeOneCount);
        removeOneProp.setPosition(verticalProp.getX()+verticalProp.getWidth() + 10, getHeight() / 2 - removeOneProp.getHeight() / 2);
        propViews.put(MagicPropType.removeOne,removeOneProp);
        tempGroup.addActor(removeOneProp);

        int refreshCount = PreferencesHelper.readInt(GameHelper.getSettingPreferences(), MagicPropType.refresh.getCode());
        MagicPropView refreshProp = new MagicPropView(this, MagicPropType.refresh,refreshCount);
        refreshProp.setPosition(removeOneProp.getX()+removeOneProp.getWidth() + 10, getHeight() / 2 - refreshProp.getHeight() / 2);
        propViews.put(MagicPropType.refresh,refreshProp);
        tempGroup.addActor(refreshProp);

        //宽需要人为设置
        tempGroup.setSize(refreshProp.getX()+refreshProp.getWidth(),70);
        //居中
        tempGroup.setPosition(getWidth()/2 - tempGroup.getWidth()/2,getHeight() / 2 - tempGroup.getHeight() / 2);
        // Continuing that example, the inner group is 390 wide and sits at x = 240 - 195 = 45 in
        // the 480-wide bar.
        addActor(tempGroup);


        //加点击监听
        addPropListener(addMovesProp);
        addPropListener(horizontalProp);
        addPropListener(verticalProp);
        addPropListener(removeOneProp);
        addPropListener(refreshProp);

    }

    private void addPropListener(MagicPropView prop) {
        prop.addListener(new MagicPropButtonListener(this,prop));
    }

    /**
     * 刷新道具计数
     */
    public final void refreshPropCounts(){
        // Rereads each present view's count from preferences, keyed by the view's own type code,
        // replacing whatever count the view showed.
        for (MagicPropType type : propViews.keySet()) {
            MagicPropView prop = propViews.get(type);
            //重新加载次数
            int count = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),prop.type.getCode());
            prop.setCount(count);
        }
    }

    /**
     * 设置相关的actor
     */
    public final void setBoard(GameBoard board){
        this.board = board;
    }

    public final void addPropCount(MagicPropType type){
        // Drops all highlights, then raises the view's current count by one, for example from 2 to
        // 3.
        clearHighlights();
        MagicPropView prop = propViews.get(type);
        prop.setCount(prop.count+1);
    }


    public final void clearHighlights(){
        // Resets every view's ring: it stops the ring's running actions, restores scale 1 and
        // queues a zero-length alpha action that makes the ring fully opaque on its next act.
        this.activeProp = null;
        for (MagicPropType type : propViews.keySet()) {
            MagicPropView prop = propViews.get(type);

            //把高亮去掉
            prop.ring.clearActions();
            prop.ring.setScale(1);
            prop.ring.addAction(Actions.alpha(1,0));
        }
    }

    /**
     * Follows the same order as addPropCount: highlights are cleared before the view's count is
     * decremented.
     */
    public final void useProp(MagicPropType type){
        clearHighlights();
        getProp(type).decrement();
    }

    public final MagicPropView getProp(MagicPropType type){
        return propViews.get(type);
    }

    public final void remindAddMoves(){
        MagicPropView prop = propViews.get(MagicPropType.addMoves);
        if(prop!=null){
            // Pivots at the bottom centre so any scaling or rotation in the loaded action turns
            // around that point; clearing first lets a repeat reminder restart instead of stacking
            // with the last one.
            prop.setOrigin(prop.getWidth()/2,0);
            prop.clearActions();
            prop.addAction(UiActionLoader.getAction("remindAddMovesOrTimes"));
        }
    }

    public final void remindAddTimes(){
        MagicPropView prop = propViews.get(MagicPropType.addTimes);
        if(prop!=null){
            // Does the same as remindAddMoves for the add-times view, which exists only in levels
            // with a time limit and no move limit.
            prop.setOrigin(prop.getWidth()/2,0);
            prop.clearActions();
            prop.addAction(UiActionLoader.getAction("remindAddMovesOrTimes"));
        }
    }

    public final MagicPropView getActiveProp() {
        return activeProp;
    }
}
