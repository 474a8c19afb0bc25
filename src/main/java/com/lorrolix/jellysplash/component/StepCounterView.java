/*
 * Shows an 80 by 65 counter panel with a MOVES or TIME caption and the number centred below it.
 * setCount updates the number, re-centres it, and can play a quick bounce: scale to 1.5 and back
 * over 0.2 seconds. For MOVES the bounce plays on every update. For TIME it plays only when the
 * new value is 15 or less, or higher than before.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;

/**
 *步数计数器
 */
public final class StepCounterView extends Group{
    private LevelNumberLabel counter;
    private String type;

    public StepCounterView(String type,Integer count){
        this.type = type;
        Image stepImage = UiFactory.createImage("step");
        stepImage.setSize(80, 65);
        setSize(stepImage.getWidth(),stepImage.getHeight());
        addActor(stepImage);

        Image stepDesc = null;
        // type must be MOVES or TIME; with any other value stepDesc is still null when it is sized
        // below.
        if("MOVES".equals(type)){
            stepDesc = UiFactory.createImage("moves");
        }else if("TIME".equals(type)){
            stepDesc = UiFactory.createImage("stepTime");
        }

        stepDesc.setSize(50,17);
        stepDesc.setPosition(getWidth()/2-stepDesc.getWidth()/2,30);
        addActor(stepDesc);

        counter = UiFactory.createNumberLabel("scoreNumber",12,16);
        counter.setNumber(count);
        counter.setPosition(getWidth()/2 - counter.getWidth()/2,14);
        addActor(counter);
    }

    public final int getCount(){
        return counter.getNumber();
    }

    public final void setCount(int count){
        // The old value is read before the update, so TIME can tell a rise from a drop.
        int oldValue = counter.getNumber();
        counter.setNumber(count);
        counter.setX(getWidth()/2 - counter.getWidth()/2);
        counter.setOrigin(counter.getWidth()/2,counter.getHeight()/2);
        // Traces: TIME 20 to 19 stays still, 16 to 15 bounces, and 10 to 30 bounces; MOVES bounces
        // on every call, even with an unchanged value.
        if(("TIME".equals(type) && (count<=15 || count > oldValue)) || "MOVES".equals(type)){
        	//倒计时，最后15秒的时候弹动等。
            counter.setScale(1f);
            counter.addAction(Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.1f),
                    Actions.scaleTo(1f,1f,0.1f)));
        }

    }
}
