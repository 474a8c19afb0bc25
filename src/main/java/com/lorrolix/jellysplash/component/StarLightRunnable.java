/*
 * StarsGroup passes one of these to each filled star's action sequence. The star's position is
 * read only when run() executes, and every run adds a new animation actor that the group keeps.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.SoundPlayer;

/**
 * Lighting effect for one star: plays the sound and adds a 200x200 animation centered on it.
 */
final class StarLightRunnable implements Runnable {
    final StarsGroup group;
    private  final Image star;

    StarLightRunnable(StarsGroup group, Image star) {
        this.group = group;
        this.star = star;
    }

    public final void run() {
        SoundPlayer.play("sound.star.light");
        //显示星星下面的动画
        Actor animation= AnimationManager.createAnimation("starLightingAnimation");
        animation.setSize(200, 200);
        // Centers the animation on the star: x = star x + half the star's width - 100, and the
        // same for y. Both actors share StarsGroup as parent, so these are group coordinates.
        animation.setPosition(star.getX()+star.getWidth()/2-animation.getWidth()/2,
                star.getY()+star.getHeight()/2-animation.getHeight()/2);
        group.addActor(animation);
    }
}
