/*
 * A half egg that reads the same gridPosition and crash properties as EggElement, with the same
 * explode and placeActor steps. On a crash, destroy spawns an ele1 element at this actor's screen
 * position and flies it to the matching item in the host's collect bar. The board collects it and
 * removes the half egg only when the flight ends, through HalfEggFlyRunnable.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.common.ui.bezier.BezierAction;
import com.lorrolix.common.utils.GeometryUtils;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.ElementFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.component.TargetElementView;
import com.lorrolix.jellysplash.entity.GridPosition;

public final class HalfEggElement extends BaseElement {

    public HalfEggElement(int posX, int posY, ElementType type, GameBoard stage)
    {
    	super(posX, posY, type, stage);
    }

    @Override
    protected final void placeActor(Completable cc) {
        GridPosition gp = (GridPosition)properties.get("gridPosition");
        if(gp!=null)
        {
            Actor a = (Actor)cc;
            // Centres the actor on the gridPosition cell with the same formula as EggElement.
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
            				Actions.run(new HalfEggBreakRunnable(this,crash))));
        }
        else
        {
            addAction(Actions.sequence(Actions.delay(0.05F), Actions.run(new HalfEggDropRunnable(this))));
        }
    }

    @Override
    protected final void destroy()
    {
    	Boolean crash=(Boolean)properties.get("crash");
    	
    	if (crash!=null&&crash) {
    		//fly to top bar
    		Element flyer=ElementFactory.createElement(posX, posY, ElementType.ele1.getCode(), stage);
    		// Computed before remove() at the end, while the actor still has its parents, so
    		// localToStageCoordinates gives the stage position of its bottom-left corner. The
    		// flyer goes onto the scene2d Stage (getStage(), not the board field), so that
    		// position applies directly.
    		Vector2 vPos= localToStageCoordinates(new Vector2());
    		flyer.setPosition(vPos.x, vPos.y);
    		getStage().addActor(flyer);
    		SoundPlayer.play("sound.flytopbar");
    		TargetElementView targetView = stage.getHost().getCollectBar().getElementItems().get(ElementType.ele1.getCode());
    		if (targetView != null) {
    			Vector2 targetPos = targetView.localToStageCoordinates(new Vector2());
    			// Duration comes from GeometryUtils.travelTime with 600 as the speed argument; the
    			// flyer grows to 1.2 over the first quarter and shrinks to 0.7 over the remaining
    			// three quarters.
    			float duration = GeometryUtils.travelTime(vPos.x, vPos.y, targetPos.x, targetPos.y, 600f);
    			BezierAction ba = new BezierAction(targetPos.x, targetPos.y,duration);
    			ba.setInterpolation(Interpolation.exp5);

    			flyer.addAction(Actions.sequence(
    					Actions.parallel(ba,Actions.sequence(Actions.scaleTo(1.2f, 1.2f, duration/4f),Actions.scaleTo(0.7f, 0.7f, duration*3f/4f))),
    					Actions.run(new HalfEggFlyRunnable(this,flyer))));
    		}else{
    			// Without a matching collect bar item, the flyer is collected at once and the half
    			// egg is removed from the board with no flight.
    			flyer.remove();
    			stage.collectElement(flyer);
    			stage.removeElement(this);
    		}
    	}else{
        	stage.removeElement(this);
    	}
    	
        // Runs on every path; on a crash with a flight, removal from the board waits for
        // HalfEggFlyRunnable.
        remove();
    }
    
}
