/*
 * Mutable column (posX) and row (posY) pair naming one board cell; the copy constructor copies
 * both values, and without an equals or hashCode override two instances compare by identity.
 */
package com.lorrolix.jellysplash.entity;

public final class GridPosition {
	/** 列 */
	private int posX;
	/** 行 */
	private int posY;

	public GridPosition() {
	}

	public GridPosition(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public GridPosition(GridPosition gp) {
		this(gp.posX, gp.posY);
	}

	public final int getPosX() {
		return posX;
	}

	public final void setPosX(int posX) {
		this.posX = posX;
	}

	public final int getPosY() {
		return posY;
	}

	public final void setPosY(int posY) {
		this.posY = posY;
	}

	@Override
	public final String toString() {
		return "GridPosition [posX=" + posX + ", posY=" + posY + "]";
	}
}
