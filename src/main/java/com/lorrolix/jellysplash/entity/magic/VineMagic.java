package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.ui.animation.AnimationActor;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;

/**
 * vine effect: shows the vine animation over the element
 *
 */
public final class VineMagic extends Magic {
    //vine layer count
    private int layerCount;

    public VineMagic(Element element) {
        super(element);
    }

    @Override
    public final MagicType getMagicType() {
        return MagicType.vine;
    }

    /**
     * A count of 1 selects the vine animation on activate. Any other value, including the default
     * 0, selects the struggle animation.
     */
    public final void setLayerCount(int layerCount) {
        this.layerCount = layerCount;
    }

    /**
     * Centers the actor on the element, whatever the actor's own size is.
     */
    @Override
    protected final void placeAt(Actor actor) {
        actor.setPosition(this.element.getX() + this.element.getWidth() / 2 - actor.getWidth() / 2,
                this.element.getY() + this.element.getHeight() / 2 - actor.getHeight() / 2);
    }

    @Override
    public final void activate() {
       
        AnimationActor vineStruggleAnimation = AnimationManager.createAnimation("vineStruggleAnimation");
        
        AnimationActor animation = this.layerCount == 1 ? AnimationManager.createAnimation("vineAnimation") : vineStruggleAnimation;
        
        this.placeAt(animation);
        GameBoard ui = this.element.getGameBoard();
        ui.addActor(animation);
    }
    
    
    
    /**
     * Placing this effect plays no sound and has no other effect.
     */
    @Override
    protected final void onActorPlaced() {
        //nothing happens
    }

    /**
     * Returns the count given to setLayerCount, or 0 if it was never set.
     */
    public final int getLayerCount() {
        return layerCount;
    }
}
