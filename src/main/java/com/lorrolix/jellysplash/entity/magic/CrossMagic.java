/*
 * Cross-shaped clearing effect: getAffectedPositions lists the occupied cells that share the
 * element's row or column. activate shows four strips (right, left, bottom and top) that stretch
 * out around the element, and then CrossRightTask, CrossLeftTask, CrossBottomTask and CrossTopTask
 * remove them.
 */
package com.lorrolix.jellysplash.entity.magic;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;

import java.util.ArrayList;
import java.util.List;

/**
 * 十字魔法.
 * 
 */
public final class CrossMagic extends Magic {

	public CrossMagic(Element element) {
		super(element);
	}

	@Override
	public final MagicType getMagicType() {
		return MagicType.cross;
	}

	@Override
	public final List<GridPosition> getAffectedPositions() {
		// The grid is indexed [row][column], that is [y][x]; the element's own cell and null cells
		// are skipped, row cells come before column cells, and a full 9 by 9 board with the
		// element at (4, 4) yields 8 + 8 = 16 cells.
		List<GridPosition> lst = new ArrayList<GridPosition>(9);
		GameBoard gameBoard = element.getGameBoard();
		int x = element.getPosX();
		int y = element.getPosY();
		int columnCount = gameBoard.getColumns();
		int rowCount = gameBoard.getRows();
		Element[][] elementData = gameBoard.getElements();
		GridPosition gridPosition;
		for (int col = 0; col < columnCount; col++) {
			if (col == x) {
				continue;
			}
			if (elementData[y][col] == null) {
				continue;
			}
			gridPosition = new GridPosition();
			gridPosition.setPosX(col);
			gridPosition.setPosY(y);
			lst.add(gridPosition);
		}
		for (int row = 0; row < rowCount; row++) {
			if (row == y) {
				continue;
			}
			if (elementData[row][x] == null) {
				continue;
			}
			gridPosition = new GridPosition();
			gridPosition.setPosX(x);
			gridPosition.setPosY(row);
			lst.add(gridPosition);
		}
		return lst;
	}

	@Override
	public final void activate() {
		SoundPlayer.play("sound.eliminate.strip");
		// right animation
		Image animation = UiFactory.createImage("horizontalAnimation");
		// The height is set before the origin so the origin uses 65; the strip is vertically
		// centred on the element, so y 100 and height 70 give 100 + 35 - 32.5 = 102.5.
		animation.setHeight(65);
		animation.setOrigin(animation.getWidth(), animation.getHeight() / 2);
		// The right edge, where the origin sits, ends 80 past the element's right edge, so scaling
		// grows the strip from that pinned end.
		animation.setPosition(element.getX() + element.getWidth() - animation.getWidth() + 80, element.getY()
				+ element.getHeight() / 2 - animation.getHeight() / 2);
		GameBoard stage = element.getGameBoard();
		stage.addActor(animation);

		// left animation
		Image animation1 = UiFactory.createImage("horizontalAnimation");
		animation1.setHeight(65);
		// The origin on the left edge, placed 80 left of the element, mirrors the right strip.
		animation1.setOrigin(0, animation1.getHeight() / 2);
		animation1.setPosition(element.getX() - 80, element.getY() + element.getHeight() / 2
				- animation1.getHeight() / 2);
		stage.addActor(animation1);

		// bottom animation
		Image animation2 = UiFactory.createImage("verticalAnimation");
		animation2.setWidth(65);
		// The vertical strips pin their bottom and top edges 80 below and above the element in the
		// same way.
		animation2.setOrigin(animation2.getWidth() / 2, 0);
		animation2.setPosition(element.getX() + element.getWidth() / 2 - animation2.getWidth() / 2, element.getY()
				- 80);
		stage.addActor(animation2);

		// top animation
		Image animation3 = UiFactory.createImage("verticalAnimation");
		animation3.setWidth(65);
		animation3.setOrigin(animation3.getWidth() / 2, animation3.getHeight());
		animation3.setPosition(element.getX() + element.getWidth() / 2 - animation3.getWidth() / 2, element.getY()
				+ element.getHeight() - animation3.getHeight() + 80);
		stage.addActor(animation3);

		// Each strip first snaps to zero along its own axis, then stretches to full size in 0.4 s,
		// and its task removes it.
		animation.addAction(sequence(scaleTo(0, 1, 0), scaleTo(1, 1, 0.4f), run(new CrossRightTask(this, animation))));
		animation1.addAction(sequence(scaleTo(0, 1, 0), scaleTo(1, 1, 0.4f), run(new CrossLeftTask(this, animation1))));
		animation2.addAction(sequence(scaleTo(1, 0, 0), scaleTo(1, 1, 0.4f), run(new CrossBottomTask(this, animation2))));
		animation3.addAction(sequence(scaleTo(1, 0, 0), scaleTo(1, 1, 0.4f), run(new CrossTopTask(this, animation3))));
	}

	@Override
	protected final void onActorPlaced() {
		SoundPlayer.play("sound.eliminate.strip");
	}
}
