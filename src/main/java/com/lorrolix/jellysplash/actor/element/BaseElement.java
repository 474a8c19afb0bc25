/*
 * Draws an element using the texture region named by its element type, looked up from UiFactory on
 * every frame, with the actor's own position, origin, size, scale and rotation; the final empty
 * loadAnimations sets up no animations.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;

public class BaseElement extends GridElement
{

    public BaseElement(int posX, int posY, ElementType series, GameBoard stage)
    {
        super(posX, posY, series, stage);
    }

    @Override
    protected final void loadAnimations()
    {
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        batch.draw(UiFactory.findRegion(elementType.getImageName()), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
