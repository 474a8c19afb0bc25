/*
 * Shows one prop slot in the props bar: a ring, the prop icon, and a corner badge with the count,
 * or a plus sign over a grey icon when none are left. use() acts by type. Refresh shuffles the
 * board and spends one prop at once. addMoves and addTimes fly a copy of the icon to the moves or
 * time item of the level panel and hand off to completion tasks. Any other type starts a looping
 * ring pulse. setCount clamps the count to 0 or more, redraws the badge and writes the count to
 * the settings preferences under the type's code.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.util.GameHelper;

/**
 *道具视图
 */
public final class MagicPropView extends Group{
    final MagicPropsBar bar;
    MagicPropType type;
    /**
     * setCount keeps this at 0 or more, while the constructor stores whatever it is given.
     */
    int count;
    /**
     * Set by use() when an addMoves or addTimes copy starts flying. While it is set, further taps
     * of those types do nothing.
     */
    boolean busy;

    Image ring;
    Image icon;
    LevelNumberLabel countLabel;
    /**
     * Count badge in the top-right corner; the plus sign is placed relative to it.
     */
    Group badge;
    Actor plusIcon;

	public MagicPropView(MagicPropsBar bar,MagicPropType type,int count){
    	this.bar = bar;
        setSize(80,80);

        this.type = type;
        this.count = count;
        this.busy = false;

        ring = UiFactory.createImage("propRing");
        ring.setSize(getWidth(),getHeight());
        // The origin is centred so the pulse in use() scales the ring from its middle.
        ring.setOrigin(getWidth()/2,getHeight()/2);
        ring.setPosition(0,0);
        addActor(ring);

        icon = UiFactory.createImage(type.image);
        icon.setSize(70,70);
        icon.setOrigin(icon.getWidth()/2,icon.getHeight()/2);
        icon.setPosition(getWidth()/2 - icon.getWidth()/2,getHeight()/2 - icon.getHeight()/2);
        addActor(icon);

        badge = new Group();
        Image badgeBg = UiFactory.createImage("pointBg");
        badgeBg.setSize(25,25);
        badge.addActor(badgeBg);
        badge.setSize(25,25);

        countLabel = UiFactory.createNumberLabel("pointNumber",8,14,-1);
        countLabel.setNumber(count);
        // Centres the number in the 25-pixel badge, raised by 2 pixels.
        countLabel.setPosition(badge.getWidth()/2 - countLabel.getWidth()/2,badge.getHeight()/2 - countLabel.getHeight()/2+2);
        badge.addActor(countLabel);

        // Places the badge top-right with a 10-pixel inset: 80 - 25 - 10 gives x = y = 45.
        badge.setPosition(getWidth() - badge.getWidth() - 10,getHeight() - badge.getHeight() - 10);
        addActor(badge);

        plusIcon = UiFactory.createLabel("+", Color.WHITE,30);
        // The fixed offsets 4.1 and -7.5 place the plus sign where the badge is.
        plusIcon.setPosition(badge.getX()+4.1f,badge.getY()-7.5f);
        addActor(plusIcon);

        // A count of 0 or less gives the empty look: grey icon, number hidden, plus sign shown.
        if(count > 0){
            icon.setColor(Color.WHITE);
            countLabel.setVisible(true);
            plusIcon.setVisible(false);
        }else{
            icon.setColor(Color.GRAY);
            countLabel.setVisible(false);
            plusIcon.setVisible(true);
        }
    }

	/**
	 * Does nothing when the count is 0 or less. Only refresh spends a prop inside this method,
	 * through decrement(). The flying types pass this view and the flying image to their
	 * completion task.
	 */
	public final void use() {
        if(count > 0){
            if(type == MagicPropType.refresh){
                // canUseProp gates each of the three types; when it is false, no prop is spent and
                // the prop is let go, so board taps work again.
                if(bar.board.canUseProp()){
                    // The shuffle comes before decrement, so the count drops and is saved only
                    // after the board has changed.
                    bar.board.shuffleBoard();
                    decrement();
                    bar.clearHighlights();
                } else bar.clearHighlights();
            }else if(type == MagicPropType.addMoves){
                // busy holds while one copy is in flight, so taps during the flight grant nothing.
                if(!busy && bar.board.canUseProp()){
                    busy = true;
                    // A new image is flown rather than the slot's icon, so the slot itself stays
                    // in place.
                    Image prop = UiFactory.createImage(MagicPropType.addMoves.image);
                    prop.setSize(70,70);
                    // The copy starts at this slot's position in the bar's coordinates, offset by
                    // 25 and 5.
                    prop.setPosition(getX()+25,getY()+5);

                    MoveToAction moveTo = new MoveToAction();
                    LevelInfoPanel levelInfoPanel = bar.board.getHost().getCollectBar();
                    Actor step = levelInfoPanel.movesItem;

                    // The target is the moves item converted into the bar's coordinates: panel
                    // position plus item offset minus bar position. For example, a panel at
                    // (0,700), an item at (120,10) and a bar at (0,20) give (120,690).
                    moveTo.setPosition(levelInfoPanel.getX() + step.getX() - bar.getX(),levelInfoPanel.getY() + step.getY() - bar.getY());
                    moveTo.setDuration(0.8f);
                    // The sequence runs the completion task only after the 0.8-second exp10 move
                    // has finished.
                    moveTo.setInterpolation(Interpolation.exp10);
                    prop.addAction(Actions.sequence(moveTo,Actions.run(new AddMovesCompleteTask(this, prop))));

                    // The copy is added to the bar, which is why the target is computed relative
                    // to the bar.
                    bar.addActor(prop);
                } else if(!busy) bar.clearHighlights();
            }else if(type == MagicPropType.addTimes){
                // The same flight as addMoves, aimed at the panel's time item instead.
                if(!busy && bar.board.canUseProp()){
                    busy = true;
                    Image prop = UiFactory.createImage(MagicPropType.addTimes.image);
                    prop.setSize(70,70);
                    prop.setPosition(getX()+25,getY()+5);

                    LevelInfoPanel levelInfoPanel = bar.board.getHost().getCollectBar();
                    Actor time = levelInfoPanel.timeItem;

                    float x = levelInfoPanel.getX() + time.getX() - bar.getX();
                    float y = levelInfoPanel.getY() + time.getY() - bar.getY();

                    MoveToAction moveTo = new MoveToAction();
                    moveTo.setPosition(x, y);
                    moveTo.setDuration(0.8f);
                    moveTo.setInterpolation(Interpolation.exp10);
                    prop.addAction(Actions.sequence(moveTo, Actions.run(new AddTimesCompleteTask(this, prop))));

                    bar.addActor(prop);
                } else if(!busy) bar.clearHighlights();
            }else{
                // Earlier ring actions are cleared so pulses don't stack. The loop then scales to
                // 1.3 while fading out over 1 second, and snaps back to full size and opacity.
                ring.clearActions();
                ring.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleTo(1.3f,1.3f,1f),Actions.alpha(0f,1f)),
                        Actions.parallel(Actions.scaleTo(1f,1f,0f),Actions.alpha(1f,0f)))));
            }

            // Redoes the look update after use. For the flying types the count has not changed at
            // this point.
            if(count > 0){
                icon.setColor(Color.WHITE);
                countLabel.setVisible(true);
                plusIcon.setVisible(false);
            }else{
                icon.setColor(Color.GRAY);
                countLabel.setVisible(false);
                plusIcon.setVisible(true);
            }
        }
    }

    /**
     * Negative input is clamped, so decrement() at 0 leaves the count at 0.
     */
    public final void setCount(int count){
        if(count < 0){
            count = 0;
        }
        this.count = count;
        countLabel.setNumber(count);
        // The label's width changes with its digit count, so it is re-centred after each new
        // number.
        countLabel.setPosition(badge.getWidth()/2 - countLabel.getWidth()/2,badge.getHeight()/2 - countLabel.getHeight()/2+2);

        if(count > 0){
            icon.setColor(Color.WHITE);
            countLabel.setVisible(true);
            plusIcon.setVisible(false);
        }else{
            icon.setColor(Color.GRAY);
            countLabel.setVisible(false);
            plusIcon.setVisible(true);
        }
        // Every change, including each decrement, is written under the type's code in the settings
        // preferences.
        PreferencesHelper.writeInt(
        		GameHelper.getSettingPreferences(),
        		this.type.code,
        		this.count,
        		true
        		);
    }

    public final MagicPropType getType(){
        return this.type;
    }

    /**
     * Goes through setCount, so the result is clamped, redrawn and saved.
     */
    public final void decrement(){
        setCount(count - 1);
    }
}
