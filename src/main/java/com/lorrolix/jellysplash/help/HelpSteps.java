/*
 * Only getters are defined, so the fields are filled by reflection alone. A field missing from the
 * input stays null, or 0 for posX and posY. The nested Position and Tip classes mirror nested
 * objects in the input.
 */
package com.lorrolix.jellysplash.help;

/**
 * One step of a help file, read by Gson: the hand's path in grid cells, the tip box and the rows of
 * cells to grey out ('x').
 */
public class HelpSteps {

	private Position[] handPath;
	private Tip tip;
	/**
	 * One string per grid row, read a character per cell.
	 */
	private String[] disabledArray;

	public Position[] getHandPath() {
		return handPath;
	}

	public Tip getTip() {
		return tip;
	}

	public String[] getDisabledArray() {
		return disabledArray;
	}

	/**
	 * One point of the hand's path, in grid cells.
	 */
	public static class Position {
		private int posX;
		private int posY;

		public int getPosX() {
			return posX;
		}

		public int getPosY() {
			return posY;
		}
	}

	/**
	 * Background image name and text of the tip box.
	 */
	public static class Tip {
		private String tipBg;
		private String tipText;

		public String getTipBg() {
			return tipBg;
		}

		public String getTipText() {
			return tipText;
		}
	}
}
