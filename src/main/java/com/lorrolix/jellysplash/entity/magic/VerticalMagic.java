/*
 * Column-clearing magic, the vertical counterpart of HorizontalMagic. getAffectedPositions lists
 * each occupied cell in this element's column except its own. activate plays the strip sound and
 * shows two 65 px wide strips centred on the column that stretch vertically over 0.4 s, one upward
 * from below the element and one downward from above it. Each strip is removed by its own Runnable
 * afterwards.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;

import java.util.ArrayList;
import java.util.List;

/**
 * vertical strip effect - affects the other elements in the same column
 *
 */
public final class VerticalMagic extends Magic {
    public VerticalMagic(Element element) {
        super(element);
    }

    @Override
    public final MagicType getMagicType() {
        return MagicType.vertical;
    }

    @Override
    public final List<GridPosition> getAffectedPositions() {
        // 9 is just a starting capacity; e.g. 9 rows, element at row 4, column 2, all filled gives
        // 8 positions, every one in column 2.
        List<GridPosition> positions = new ArrayList<GridPosition>(9);

        GameBoard sb = element.getGameBoard();
        int posX = element.getPosX();
        int posY = element.getPosY();

        int h = sb.getRows();

        Element[][] elements = sb.getElements();
        for (int i = 0; i < h; i++) {
            // Walks rows i down the fixed column posX, skipping the element's own row and null
            // cells.
            if (i != posY && elements[i][posX] != null) {
                GridPosition position = new GridPosition();
                position.setPosX(posX);
                position.setPosY(i);
                positions.add(position);
            }
        }

        return positions;
        
    }

    @Override
    public final void activate() {
        SoundPlayer.play("sound.eliminate.strip");
        GameBoard ui = this.element.getGameBoard();
        
        Image actorVertical = UiFactory.createImage("verticalAnimation");
        actorVertical.setWidth(65);
        // Pivot at bottom centre, so the scaleY animation grows this strip upward.
        actorVertical.setOrigin(actorVertical.getWidth() / 2, 0);
        // Centred horizontally on the element (e.g. x 100, width 58 gives 129 − 32.5 = 96.5), with
        // its bottom 80 px below the element's bottom.
        actorVertical.setPosition(this.element.getX() + this.element.getWidth() / 2 - actorVertical.getWidth() / 2,
        		this.element.getY() - 80);
        ui.addActor(actorVertical);
        
       
        Image actorVertical1 = UiFactory.createImage("verticalAnimation");
        actorVertical1.setWidth(65);
        // Pivot at top centre, so this strip grows downward.
        actorVertical1.setOrigin(actorVertical1.getWidth() / 2, actorVertical1.getHeight());
        // Top edge sits 80 px above the element's top edge.
        actorVertical1.setPosition(this.element.getX() + this.element.getWidth() / 2 - actorVertical1.getWidth() / 2,
        		this.element.getY() + this.element.getHeight() - actorVertical1.getHeight() + 80);
        ui.addActor(actorVertical1);
        
        //向上下扩散
        actorVertical.addAction(Actions.sequence(
        		  Actions.scaleTo(1, 0, 0),
        	      Actions.scaleTo(1, 1, 0.4f),
        	      Actions.run(new VerticalImageRemover(this, actorVertical))
        ));
        
        // Both sequences snap scaleY to 0, grow it back to 1 over 0.4 s, then run their remover,
        // which takes the strip off the board.
        actorVertical1.addAction(Actions.sequence(
        		  Actions.scaleTo(1, 0, 0),
        	      Actions.scaleTo(1, 1, 0.4f),
				  Actions.run(new VerticalSecondImageRemover(this, actorVertical1))
        ));
    }

    @Override
    protected final void onActorPlaced() {
    	// Plays the same sound as activate.
    	SoundPlayer.play("sound.eliminate.strip");
    }
}
