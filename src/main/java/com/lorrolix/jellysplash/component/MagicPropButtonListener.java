/*
 * Touch handler for one prop button. It plays the click sound and clears the bar's highlights. If
 * the prop has any left, it becomes the bar's active prop and is used; if not, a ShopDialog opens
 * on the bar's parent.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.lorrolix.common.utils.SoundPlayer;

final class MagicPropButtonListener extends InputListener {
	final MagicPropsBar bar;
	private final MagicPropView prop;
	MagicPropButtonListener(MagicPropsBar magicPropsBar, MagicPropView magicPropView){
		this.bar = magicPropsBar;
		this.prop = magicPropView;
	}
	@Override
	public final boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("sound.button.click");
        bar.clearHighlights();
        // With a count of 0 or less the shop opens, and use() is not called.
        if(prop.count > 0){
            bar.activeProp = prop;
            prop.use();
        }else{
            ShopDialog shop = new ShopDialog(bar);
            bar.getParent().addActor(shop);
        }
        // InputListener.touchDown returns false, so this listener gets no touchUp for the gesture.
        return super.touchDown(event, x, y, pointer, button);
    }
}
