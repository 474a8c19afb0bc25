/*
 * Draws three empty star outlines with three filled stars stacked on top at the same spots, then
 * lights the filled ones one after another. The outer stars sit at y 0 and are rotated +15 and -15
 * degrees around their centers, while the middle one is raised to y 15. Each filled star gets an
 * action that snaps it into place, waits, and runs a StarLightRunnable. The waits are 0.2, 0.4 and
 * 0.6 seconds, so the sound and flash go from left to right.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.UiFactory;

/**
 * 闪烁中的星星组件
 */
public final class StarsGroup extends Group {
    public StarsGroup(){
        //下层的空星
        Image star11=UiFactory.createImage("nostar");
        Image star12=UiFactory.createImage("nostar");
        Image star13=UiFactory.createImage("nostar");
        star11.setPosition(0,0);
        star12.setPosition(100, 15);
        star13.setPosition(200,0);
        star11.setOrigin(star11.getWidth()/2,star11.getHeight()/2);
        star11.setRotation(15);
        star13.setOrigin(star13.getWidth()/2,star13.getHeight()/2);
        star13.setRotation(-15);

        addActor(star11);addActor(star12);addActor(star13);


        //上层star
        final Image star21=UiFactory.createImage("star");
        final Image star22=UiFactory.createImage("star");
        final Image star23=UiFactory.createImage("star");
        star21.setPosition(0,0);
        star22.setPosition(100, 15);
        star23.setPosition(200,0);

        star21.setOrigin(star21.getWidth()/2,star21.getHeight()/2);
        star21.setRotation(15);
        star23.setOrigin(star23.getWidth()/2,star23.getHeight()/2);
        star23.setRotation(-15);

        addActor(star21);addActor(star22);addActor(star23);

        //设置大小
        setSize(star13.getX()+star13.getWidth(),star13.getHeight()+15);


        //添加动画
        star21.addAction(Actions.sequence(
                Actions.moveTo(0,0),
                Actions.delay(0.2f),
                Actions.run(new StarLightRunnable(this, star21))
        ));
        // moveTo without a duration sets the position at once, matching the setPosition above.
        // Only the delay differs between the stars, which staggers the lights by 0.2 seconds.
        star22.addAction(Actions.sequence(
                Actions.moveTo(100, 15),
                Actions.delay(0.4f),
                Actions.run(new StarLightRunnable(this, star22))
        ));
        star23.addAction(Actions.sequence(
                Actions.moveTo(200,0),
                Actions.delay(0.6f),
                Actions.run(new StarLightRunnable(this, star23))
        ));

    }

}
