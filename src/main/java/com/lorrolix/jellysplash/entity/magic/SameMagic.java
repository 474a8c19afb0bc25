/*
 * Magic that targets every other element on the board whose element type equals its own.
 * getAffectedPositions scans the whole grid row by row and returns matches in that order. activate
 * plays the strip sound and fires one dust burst from this element's centre toward each match; it
 * calls getAffectedPositions itself, so an empty result means only the sound plays.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.lorrolix.common.ui.image.ImageBurst;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;

import java.util.ArrayList;
import java.util.List;

/**
 * affects every other element of the same type on the board
 *
 */
public final class SameMagic extends Magic {
    public SameMagic(Element element) {
        super(element);
    }

    @Override
    public final MagicType getMagicType() {
        return MagicType.same;
    }

    @Override
    public final List<GridPosition> getAffectedPositions() {
        // No preset size: matches can number anywhere from 0 to rows × columns − 1.
        List<GridPosition> positions = new ArrayList<GridPosition>();
        
        GameBoard sb = element.getGameBoard();
        Element[][] elements = sb.getElements();
        
        int w = sb.getColumns();
        int h = sb.getRows();

        GridPosition position = null;

        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Skips the element's own cell; the grid is [row][column], so i is the row and j
                // the column.
                if (i == element.getPosY() && j == element.getPosX()) {
                    continue;
                }

                Element elementTarget = elements[i][j];

                if (elementTarget != null) {
                    // Empty cells are filtered first; remaining cells match only when their
                    // element type equals this element's.
                    if (elementTarget.getElementType().equals(element.getElementType())) {
                        position = new GridPosition(j, i);
                        positions.add(position);
                    }
                }
            }
        }

        return positions;
    }

    @Override
    public final void activate() {
    	SoundPlayer.play("sound.eliminate.strip");
    	List<GridPosition> positions = this.getAffectedPositions();
        if (positions != null && positions.size() > 0) {
        	for (int i = 0; i < positions.size(); i++) {
        		GridPosition position = positions.get(i);
        		ImageBurst burst = new ImageBurst("dust");
        		// Every burst starts from the centre of this element.
        		burst.setPosition(this.element.getX() + this.element.getWidth() / 2,
        				this.element.getY() + this.element.getHeight() / 2);
        		// Offset is the cell difference times 58 px; e.g. a target 2 columns right and 1
        		// row higher in index gives scatterBy(116, 58).
        		burst.scatterBy((position.getPosX()-this.element.getPosX())*58, (position.getPosY()-this.element.getPosY())*58);
        		GameBoard ui = this.element.getGameBoard();
        		ui.addActor(burst);
        	}
        }
    }

    @Override
    protected final void onActorPlaced() {
    	 SoundPlayer.play("sound.eliminate.strip");
    }
}
