/*
 * An egg driven by two entries in its properties map: gridPosition, the cell it moves to, and
 * crash, whether it breaks. explode either slides the egg to that cell and hands off to
 * EggBreakRunnable, or destroys it after a short delay. destroy then either leaves a half egg in
 * the egg's grid slot or removes the egg outright.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.entity.GridPosition;

public final class EggElement extends BaseElement {

    public EggElement(int posX, int posY, ElementType type, GameBoard stage)
    {
    	super(posX, posY, type, stage);
    }

    @Override
    protected final void placeActor(Completable cc) {
        GridPosition gp = (GridPosition)properties.get("gridPosition");
        if(gp!=null)
        {
            Actor a = (Actor)cc;
            // Centres the actor on the gridPosition cell: with width 58, origin 29, cell x 2 and a
            // 100-wide actor, x = 116 + 29 - 50 = 95. Without gridPosition nothing is added.
            a.setPosition((float)gp.getPosX() * getWidth() + getOriginX() - a.getWidth() / 2.0F, (float)gp.getPosY() * getHeight() + getOriginY() - a.getHeight() / 2.0F);
            stage.addActor(a);
        }
    }

    
    @Override
    public final void explode()
    {
        GridPosition gp = (GridPosition)properties.get("gridPosition");

        Boolean crash=(Boolean)properties.get("crash");
        if(gp!=null)
        {
        	addAction(Actions.sequence(Actions.moveTo((float)gp.getPosX() * getWidth(), (float)gp.getPosY() * getHeight(), 0.4f),
            				Actions.run(new EggBreakRunnable(this,crash))));
        }
        else
        {
            addAction(Actions.sequence(Actions.delay(0.05F), Actions.run(new EggDropRunnable(this))));
        }
    }

    @Override
    protected final void destroy()
    {
        remove();
        
        Boolean crash=(Boolean)properties.get("crash");
        
        // The half egg takes the grid slot before this egg is removed with false.
        if (crash!=null&&crash) {
        	Element halfEgg = stage.createElement(posX, posY, ElementType.halfEgg.getCode());
        	stage.getElements()[posY][posX]=halfEgg;
        	stage.addActor(halfEgg);
    		stage.removeElement(this, false);
        }else{
        	stage.removeElement(this);
        }
    }
    
}
