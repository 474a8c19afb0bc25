/*
 * Builds a fixed 60×90 marker for one level on the level map and draws a different stack of images
 * depending on the level's state. A passed level shows the pass badge, the level number and a star
 * image. The current level shows a pulsing ring, the badge, a player head view and the number, but
 * no stars. Any other state shows the locked badge and the number. Every child is centred
 * horizontally in the 60-wide group.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;

/**
 * 关卡头部
 */
public final class LevelHeadComponent extends Group {

    /**
     * Only hasPass and current have their own branches; unlock, and also a null state, fall
     * through to the locked look.
     */
    public enum State {
        //已过关
        hasPass,
        //当前关
        current,
        //未解锁
        unlock,
    }

    public LevelHeadComponent(int levelNumber,int stars,State state) {
        setSize(60,90);
        // Stars are clamped to 0..3 so the name built below is one of levelStar0 to levelStar3;
        // for example, 5 becomes 3 and -1 becomes 0.
        if(stars<0){
            stars = 0;
        }
        if(stars>3){
            stars = 3;
        }
        if(state == State.hasPass) {
            //通关
            Image statePass = UiFactory.createImage("statePass");
            // Centres the image inside the 60-wide group: an image 40 wide gets x = 30 - 20 = 10.
            statePass.setPosition(getWidth() / 2 - statePass.getWidth() / 2, 15);
            addActor(statePass);

            //关数
            LevelNumberLabel levelNumberLabel = UiFactory.createNumberLabel("levelNumber");
            levelNumberLabel.setNumber(levelNumber);
            levelNumberLabel.setPosition(getWidth() / 2 - levelNumberLabel.getWidth() / 2,
                    0);
            addActor(levelNumberLabel);

            Image levelStar = UiFactory.createImage("levelStar" + stars);
            levelStar.setPosition(getWidth() / 2 - levelStar.getWidth() / 2,
                    60);
            addActor(levelStar);

        }else if(state == State.current){
            //当前关

            Image lightRing = UiFactory.createImage("lightRing");
            // The size is fixed before setOrigin so the origin lands at the ring's centre (20, 20)
            // and the scaling below grows evenly outward.
            lightRing.setSize(40,40);
            lightRing.setOrigin(lightRing.getWidth() / 2, lightRing.getHeight() / 2);
            lightRing.setPosition(getWidth() / 2 - lightRing.getWidth() / 2, 23);
            addActor(lightRing);
            // Each loop spends one second scaling to 1.6 while fading out, then snaps back to
            // scale 1 and full opacity with zero-length actions, and repeats forever.
            lightRing.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.parallel(
                                            Actions.scaleTo(1.6f,1.6f,1),
                                            Actions.alpha(0,1)
                                            ),
                                    Actions.parallel(
                                            Actions.scaleTo(1,1,0),
                                            Actions.alpha(1,0)
                            )
                    )));

            Image statePass = UiFactory.createImage("statePass");
            statePass.setPosition(getWidth() / 2 - statePass.getWidth() / 2, 15);
            addActor(statePass);

            // The head view is given this marker and sits at y = 70, above the badge at y = 15.
            PlayerHeadView playerHead = new PlayerHeadView(this);
            playerHead.setPosition(getWidth() / 2 - playerHead.getWidth() / 2, 70);
            addActor(playerHead);

            //关数
            LevelNumberLabel levelNumberLabel = UiFactory.createNumberLabel("levelNumber");
            levelNumberLabel.setNumber(levelNumber);
            levelNumberLabel.setPosition(getWidth() / 2 - levelNumberLabel.getWidth() / 2,
                    0);
            addActor(levelNumberLabel);

        }else {
            //未解锁
            Image stateUnlock = UiFactory.createImage("stateUnlock");
            stateUnlock.setPosition(getWidth() / 2 - stateUnlock.getWidth() / 2, 15);
            addActor(stateUnlock);

            //关数
            LevelNumberLabel levelNumberLabel = UiFactory.createNumberLabel("levelNumber");
            levelNumberLabel.setNumber(levelNumber);
            levelNumberLabel.setPosition(getWidth() / 2 - levelNumberLabel.getWidth() / 2,
                    0);
            addActor(levelNumberLabel);
        }
    }
}
