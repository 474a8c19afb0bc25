package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Lighting effect for the right star, run after the 0.6 s delay.
 */
final class StarLightRunnable3 implements Runnable {
    final StarsGroup group;
    private  final Image star;

    StarLightRunnable3(StarsGroup group, Image star) {
        this.group = group;
        this.star = star;
    }

    public final void run() {
        SoundPlayer.play("sound.star.light");
        Actor an2= AnimationManager.createAnimation("starLightingAnimation");
        an2.setSize(200, 200);
        // Centers the 200x200 animation on the star in group coordinates, offset by half of 200.
        an2.setPosition(star.getX()+star.getWidth()/2-an2.getWidth()/2,
                star.getY()+star.getHeight()/2-an2.getHeight()/2);
        // Added last to the group, so it draws above the earlier effects and stars.
        group.addActor(an2);
    }
}
