package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Lighting effect for the middle star, run after the 0.4 s delay.
 */
final class StarLightRunnable2 implements Runnable {
    final StarsGroup group;
    private  final Image star;

    StarLightRunnable2(StarsGroup group, Image star) {
        this.group = group;
        this.star = star;
    }

    public final void run() {
        SoundPlayer.play("sound.star.light");
        Actor an2= AnimationManager.createAnimation("starLightingAnimation");
        an2.setSize(200, 200);
        // Centers the 200x200 animation on the star: x = star.x + w/2 - 100, likewise for y.
        an2.setPosition(star.getX()+star.getWidth()/2-an2.getWidth()/2,
                star.getY()+star.getHeight()/2-an2.getHeight()/2);
        // Added last to the group, so it draws over all stars.
        group.addActor(an2);
    }
}
