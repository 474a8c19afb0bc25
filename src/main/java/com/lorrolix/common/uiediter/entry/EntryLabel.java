/*
 * A text label entry holding font, literal text, color and size as raw strings.
 */
package com.lorrolix.common.uiediter.entry;

public final class EntryLabel extends EntryBase{
	private String font;
	private String text;
	private String color;
	/**
	 * The size is kept as text; an attribute size="24" is stored as the string "24", and any
	 * conversion is left to whoever reads it.
	 */
	private String size;
	public final String getFont() {
		return font;
	}
	public final void setFont(String font) {
		this.font = font;
	}
	public final String getText() {
		return text;
	}
	public final void setText(String text) {
		this.text = text;
	}
	public final String getColor() {
		return color;
	}
	public final void setColor(String color) {
		this.color = color;
	}
	public final String getSize() {
		return size;
	}
	public final void setSize(String size) {
		this.size = size;
	}
	@Override
	public final String toString() {
		return "EntryLabel [font=" + font + ", text=" + text + ", color="
				+ color + ", size=" + size + "]";
	}
	
}
