/*
 * A button entry that combines the three state images of an image button with the font, text and
 * color of a label, all held as raw strings. Its getters and setters are interleaved rather than
 * grouped by field.
 */
package com.lorrolix.common.uiediter.entry;

public final class EntryTextImageButton extends EntryBase{
	private String imageUp;
	private String imageDown;
	private String imageChecked;
	/**
	 * These three are filled from the XML font, text and color attributes when present.
	 */
	private String font;
	private String text;
	private String color;
	
	public final String getImageUp() {
		return imageUp;
	}
	public final void setImageUp(String imageUp) {
		this.imageUp = imageUp;
	}
	public final String getImageDown() {
		return imageDown;
	}
	public final void setImageDown(String imageDown) {
		this.imageDown = imageDown;
	}
	public final String getFont() {
		return font;
	}
	public final void setImageChecked(String imageChecked) {
		this.imageChecked = imageChecked;
	}
	public final String getText() {
		return text;
	}
	public final void setFont(String font) {
		this.font = font;
	}
	public final String getColor() {
		return color;
	}
	public final void setText(String text) {
		this.text = text;
	}
	public final void setColor(String color) {
		this.color = color;
	}
	/**
	 * Lists all six own fields but none of the inherited base attributes.
	 */
	@Override
	public final String toString() {
		return "EntryTextImageButton [imageUp=" + imageUp + ", imageDown="
				+ imageDown + ", imageChecked=" + imageChecked + ", font="
				+ font + ", text=" + text + ", color=" + color + "]";
	}	

}
