/*
 * Magic that creates a random prop instead of clearing cells. activate picks one of five prop
 * kinds, choosing extra time or extra moves by whether the level has a time limit. It shows that
 * prop's icon on the element and flies it to a fixed slot at constant speed, after which
 * PackCompletionTask removes the icon and credits the prop. getAffectedPositions returns null
 * rather than an empty list, so callers must handle null.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;
import com.lorrolix.jellysplash.entity.PassCondition;

import java.util.List;

/**
 * 碎片魔法: 创建道具
 *
 */
public final class PackMagic extends Magic {
    public PackMagic(Element element) {
        super(element);
    }

    @Override
    public final MagicType getMagicType() {
        return MagicType.pack;
    }

    @Override
    public final List<GridPosition> getAffectedPositions() {
        // no effect on surroundings
        return null;
    }
    
    //图片目标位置坐标
    float targetX = 30;
    /**
     * Fly-to coordinates in board space; activate overwrites both before each use, and the initial
     * values match the time/moves slot.
     */
    float targetY = -90;
    
    @Override
    public final void activate() {
    	SoundPlayer.play("sound.prop.addtime");
        
    	// MathUtils.random(1, 5) includes both ends, so one of the five branches below always runs
    	// and t is set before getImageOn is called.
    	MagicPropType t = null;
        PassCondition passCondition = element.getGameBoard().getLevelData().getPassCondition();
        
        //创建道具
       	int i = MathUtils.random(1, 5);	
       	//有时间限制则加时间，否则加步数
       	if (i==1) {
       		// A positive time limit picks the extra-time prop; zero or less falls back to extra
       		// moves.
       		if(passCondition.getTimeLimitSeconds() > 0){
       			t = MagicPropType.addTimes;
       		} else {
       			t = MagicPropType.addMoves;
       		}
       	}
       	//道具-横向
       	if(i==2) {
       		t = MagicPropType.horizontal;
       	}
       	//道具-纵向
       	if(i==3) {
       		t = MagicPropType.vertical;
       	}
       	//道具-消除一个
       	if(i==4) {
       		t = MagicPropType.removeOne;
       	}
       	//道具-刷新
       	if(i==5) {
       		t = MagicPropType.refresh;
       	}
       	
		//创建图片
		Image actor = UiFactory.createImage(t.getImageOn());
		// Icon is forced to 60x60 with a centred origin so any scaling pivots on its middle.
		actor.setSize(60, 60);
		actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
		GameBoard ui = element.getGameBoard();
		// Starts at the element's lower-left corner, in the same board coordinates as the target
		// slots.
		actor.setPosition(element.getX(), element.getY());
		ui.addActor(actor);
		
		// Each prop type has its own slot x (30, 115, 202, 288, 370) on a shared y of -90.
		if(t == MagicPropType.addTimes || t == MagicPropType.addMoves){
			targetX = 30;
			targetY = -90;
		}else if(t == MagicPropType.horizontal){
			targetX = 115;
			targetY = -90;
		}else if(t == MagicPropType.vertical){
			targetX = 202;
			targetY = -90;
		}else if(t == MagicPropType.removeOne){
			targetX = 288;
			targetY = -90;
		}else if(t == MagicPropType.refresh){
			targetX = 370;
			targetY = -90;
		}
		
		
		float distance = (float)Math.sqrt((element.getX() - targetX) * (element.getX() - targetX) + (element.getY() - targetY) * (element.getY() - targetY));
		// Fixed speed of 500 units per second; e.g. from (100, 200) to the time slot (30, -90):
		// distance = sqrt(70² + 290²) ≈ 298, duration ≈ 0.6 s.
		float duration = distance / 500;
		
		
		//创建移动效果
		actor.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveTo(targetX, targetY, duration),
	        		    Actions.scaleTo(1, 1, duration))
	        	,Actions.run(new PackCompletionTask(this, actor, ui, t))
		        	));
    }
}
