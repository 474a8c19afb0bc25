/*
 * Stores an image name and three layout values, numberWidth, numberHeight and numberDistance, all
 * copied unparsed from the attributes of a NumberGroup tag that have the same names.
 */
package com.lorrolix.common.uiediter.entry;

public final class EntryNumberGroup extends EntryBase{
	private String img;
	/**
	 * These stay strings, so a value such as "12" is stored as the text "12", and a missing
	 * attribute leaves the field null.
	 */
	private String numberWidth;
	private String numberHeight;
	private String numberDistance;
	
	public final String getImg() {
		return img;
	}
	public final void setImg(String img) {
		this.img = img;
	}
	public final String getNumberWidth() {
		return numberWidth;
	}
	public final void setNumberWidth(String numberWidth) {
		this.numberWidth = numberWidth;
	}
	public final String getNumberHeight() {
		return numberHeight;
	}
	public final void setNumberHeight(String numberHeight) {
		this.numberHeight = numberHeight;
	}
	public final String getNumberDistance() {
		return numberDistance;
	}
	public final void setNumberDistance(String numberDistance) {
		this.numberDistance = numberDistance;
	}
	@Override
	public final String toString() {
		return "EntryNumberGroup [img=" + img + ", numberWidth=" + numberWidth
				+ ", numberHeight=" + numberHeight + ", numberDistance="
				+ numberDistance + "]";
	}

}
