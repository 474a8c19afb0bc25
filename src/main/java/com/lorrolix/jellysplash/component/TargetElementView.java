/*
 * Shows one level goal: a board image, an icon chosen from the element code, and the remaining
 * count at the bottom right. setCount updates the number and bounces it. Once the count is 0 or
 * less, it hides the number, shows a tick and plays the collected sound, at most once per view.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.element.ElementType;

/**
 *
 *目标元素显示
 */
public final class TargetElementView extends Group{
    private LevelNumberLabel counter;
    private Image tick;
    /**
     * Limits the collected sound to one play, even if setCount is called again at 0 or below.
     */
    private boolean soundPlayed;
    public TargetElementView(String element,Integer count){

    	Image board = UiFactory.createImage("targetBoard2");
        setSize(board.getWidth(),board.getHeight());
        addActor(board);

        Image elementIcon = null;
        // A single letter from A to F maps to the image named ele plus that letter; for example, C
        // gives eleC.
        if("ABCDEF".contains(element)){
            elementIcon = UiFactory.createImage("ele"+element);
        }else if("G".equals(element)){
            elementIcon = UiFactory.createImage("eleTarget");
        }else if("I".equals(element)){
            elementIcon = UiFactory.createImage("ice");
        }else if("S".equals(element)){
            elementIcon = UiFactory.createImage("stone");
        }else if("H".equals(element)){
            elementIcon = UiFactory.createImage("staticGrower3");
        }else if("TILE".equals(element)){
            elementIcon = UiFactory.createImage("board2");
        }else if("BINDING".equals(element)){
            elementIcon = UiFactory.createImage("struggle");
        }else if("VINE".equals(element)){
            elementIcon = UiFactory.createImage("vine");
        }else{
            // The other element codes (P, M, N, J) show the element's own image.
            for(ElementType t : ElementType.values()) if(t.getCode().equals(element)) elementIcon = UiFactory.createImage(t.getImageName());
        }

        // The code must match one of the branches above or an ElementType code, or elementIcon is
        // still null here.
        elementIcon.setSize(40,40);
        elementIcon.setPosition(getWidth()/2-elementIcon.getWidth()/2,10);
        addActor(elementIcon);

        counter = UiFactory.createNumberLabel("targetNumber",12,15);
        counter.setNumber(count);

        // Right-aligned with a 7-pixel margin; setCount uses 5 pixels, so the number moves 2
        // pixels right on the first update.
        counter.setPosition(getWidth() - counter.getWidth() - 7,10);

        tick = UiFactory.createImage("tick");

        // The tick sits flush in the bottom-right corner and stays hidden until the goal is met.
        tick.setPosition(getWidth()  - tick.getWidth(),0);
        tick.setVisible(false);

        // The counter and tick are added after the icon, so they draw on top of it.
        addActor(counter);
        addActor(tick);
    }

    public final int getCount(){
        return counter.getNumber();
    }

    public final void setCount(int count){
        counter.setNumber(count);
        counter.setPosition(getWidth() - counter.getWidth() - 5,10);
        // The origin is re-centred on the new width so the bounce scales from the label's middle.
        counter.setOrigin(counter.getWidth()/2,counter.getHeight()/2);
        counter.addAction(Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.1f),
                Actions.scaleTo(1f,1f,0.1f)));

        // A count of 0 or below counts as done: the number is hidden and the tick is shown.
        if(count<=0){
            counter.setVisible(false);
            tick.setVisible(true);

            if(!soundPlayed){
                SoundPlayer.play("sound.element.collected");
                soundPlayed = true;
            }
        }
    }
}
