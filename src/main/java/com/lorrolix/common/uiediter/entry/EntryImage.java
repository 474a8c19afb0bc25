/*
 * An image entry with a drawable name and a color string, added to the base attributes.
 */
package com.lorrolix.common.uiediter.entry;

public final class EntryImage extends EntryBase{
	private String drawable;
	private String color;
	
	public final String getDrawable() {
		return drawable;
	}
	public final void setDrawable(String drawable) {
		this.drawable = drawable;
	}
	public final String getColor() {
		return color;
	}
	public final void setColor(String color) {
		this.color = color;
	}
	/**
	 * Shows only the drawable and color, not the inherited base fields.
	 */
	@Override
	public final String toString() {
		return "EntryImage [drawable=" + drawable + ", color=" + color + "]";
	}

}
