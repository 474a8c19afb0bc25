/*
 * 3 by 3 clearing effect: getAffectedPositions lists the occupied cells around the element. The
 * base activate centres one explosion animation from createActors on the element and plays its
 * sound through onActorPlaced.
 */
package com.lorrolix.jellysplash.entity.magic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;

import java.util.ArrayList;
import java.util.List;

/**
 * 方格消除魔法.
 * 
 */
public final class GridMagic extends Magic {

	public GridMagic(Element element) {
		super(element);
	}

	@Override
	public final MagicType getMagicType() {
		return MagicType.grid;
	}

	@Override
	protected final void placeAt(Actor actor) {
		// Centres the actor on the element's bounds, where the base placeAt uses the element's
		// bottom-left corner.
		actor.setPosition(element.getX() + element.getWidth() / 2 - actor.getWidth() / 2, element.getY()
				+ element.getHeight() / 2 - actor.getHeight() / 2);
	}

	/* 获取魔法该影响的位置 */
	@Override
	public final List<GridPosition> getAffectedPositions() {
		List<GridPosition> lst = new ArrayList<GridPosition>(9);
		GameBoard gameBoard = element.getGameBoard();
		int x = element.getPosX(), y = element.getPosY();
		int columnCount = gameBoard.getColumns();
		int rowCount = gameBoard.getRows();
		Element[][] elementData = gameBoard.getElements();
		// Checks the eight neighbours in order: row y+1, then row y, then row y-1, each from left
		// to right. It skips the element's own cell, cells off the board and null cells, so corner
		// (0, 0) on a full board returns only (0, 1), (1, 1) and (1, 0).
		if ((x - 1) >= 0 && (y + 1) < rowCount && elementData[y + 1][x - 1] != null) {
			lst.add(new GridPosition(x - 1, y + 1));
		}
		if (x >= 0 && (y + 1) < rowCount && elementData[y + 1][x] != null) {
			lst.add(new GridPosition(x, y + 1));
		}
		if ((x + 1) < columnCount && (y + 1) < rowCount && elementData[y + 1][x + 1] != null) {
			lst.add(new GridPosition(x + 1, y + 1));
		}
		if ((x - 1) >= 0 && y < rowCount && elementData[y][x - 1] != null) {
			lst.add(new GridPosition(x - 1, y));
		}
		if ((x + 1) < columnCount && y < rowCount && elementData[y][x + 1] != null) {
			lst.add(new GridPosition(x + 1, y));
		}
		if ((x - 1) >= 0 && (y - 1) >= 0 && elementData[y - 1][x - 1] != null) {
			lst.add(new GridPosition(x - 1, y - 1));
		}
		if (x >= 0 && (y - 1) >= 0 && elementData[y - 1][x] != null) {
			lst.add(new GridPosition(x, y - 1));
		}
		if ((x + 1) < columnCount && (y - 1) >= 0 && elementData[y - 1][x + 1] != null) {
			lst.add(new GridPosition(x + 1, y - 1));
		}
		return lst;
	}

	@Override
	public final List<Completable> createActors() {
		List<Completable> actors = new ArrayList<Completable>(1);
		// With a single animation, onActorPlaced, and so the sound, runs once per activation.
		actors.add(AnimationManager.createAnimation("boomAnimation"));
		return actors;
	}

	@Override
	protected final void onActorPlaced() {
		SoundPlayer.play("sound.prop.grid");
	}
}
