/*
 * Row-clearing magic tied to one element. getAffectedPositions reports every occupied cell in the
 * element's row except its own, reading the board grid as [row][column]. activate plays the strip
 * sound and shows two strip images that stretch horizontally over 0.4 s, each removed afterwards
 * by its own remover Runnable. activate never calls getAffectedPositions, so the visual and the
 * board's list of affected cells are produced independently.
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
 * horizontal strip effect: affects the other elements in the same row
 *
 */
public final class HorizontalMagic extends Magic {
    public HorizontalMagic(Element element) {
        super(element);
    }

    @Override
    public final MagicType getMagicType() {
        return MagicType.horizontal;
    }

    @Override
    public final List<GridPosition> getAffectedPositions() {
        // 9 is only an initial capacity and the list grows past it; e.g. 9 columns, element in
        // column 3, all cells filled gives 8 positions: columns 0 to 2 and 4 to 8, all in row
        // posY.
        List<GridPosition> positions = new ArrayList<GridPosition>(9);

        GameBoard sb = this.element.getGameBoard();
        int posX = this.element.getPosX();
        int posY = this.element.getPosY();

        int w = sb.getColumns();
        Element[][] elements = sb.getElements();
        for (int i = 0; i < w; i++) {
            // Leaves out the element's own column and any cell holding null.
            if (i != posX && elements[posY][i] != null) {
                GridPosition position = new GridPosition();
                position.setPosX(i);
                position.setPosY(posY);
                positions.add(position);
            }
        }

        return positions;
    }

    @Override
    public final void activate() {
        SoundPlayer.play("sound.eliminate.strip");
        
        Image actorHorizontal = UiFactory.createImage("horizontalAnimation");
        actorHorizontal.setHeight(65);
        // Pivot on the right edge, vertically centred, so the later scaleX animation grows the
        // strip leftward from that edge.
        actorHorizontal.setOrigin(actorHorizontal.getWidth(), actorHorizontal.getHeight() / 2);
        // Right edge sits 80 px past the element's right edge and the 65 px strip is centred
        // vertically on the element; e.g. element x 100, width 58 puts the right edge at 238
        // whatever the image width.
        actorHorizontal.setPosition(this.element.getX() + this.element.getWidth()- actorHorizontal.getWidth() + 80 , this.element.getY() + this.element.getHeight() / 2 - actorHorizontal.getHeight() / 2);
        GameBoard ui = this.element.getGameBoard();
        ui.addActor(actorHorizontal);
        
        Image actorHorizontal1 = UiFactory.createImage("horizontalAnimation");
		actorHorizontal1.setHeight(65);
		// Pivot on the left edge, so this strip stretches rightward from its starting point.
		actorHorizontal1.setOrigin(0, actorHorizontal1.getHeight() / 2);
		// Left edge starts 80 px before the element's left edge, with the same vertical centring
		// as the first strip.
		actorHorizontal1.setPosition(this.element.getX() - 80 , this.element.getY() + this.element.getHeight() / 2 - actorHorizontal1.getHeight() / 2);
		ui.addActor(actorHorizontal1);
        
        //向左右两边扩散
        actorHorizontal.addAction(Actions.sequence(
        		Actions.scaleTo(0, 1, 0),
        		Actions.scaleTo(1, 1, 0.4f),
        		Actions.run(new HorizontalImageRemover(this, actorHorizontal))
        ));
        
        // Both strips use the same sequence: scaleX snaps to 0 instantly, grows back to 1 over 0.4
        // s, then the remover detaches the image, so each strip lives about 0.4 s.
        actorHorizontal1.addAction(Actions.sequence(
        		Actions.scaleTo(0, 1, 0),
        		Actions.scaleTo(1, 1, 0.4f),
        		Actions.run(new HorizontalSecondImageRemover(this, actorHorizontal1))
        ));
    }

    @Override
    protected final void onActorPlaced() {
        // Plays the same strip sound that activate plays.
        SoundPlayer.play("sound.eliminate.strip");
    }
}
