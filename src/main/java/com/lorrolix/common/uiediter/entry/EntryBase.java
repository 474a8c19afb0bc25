/*
 * Holds the attributes every entry kind shares: id, position, size, visibility and scale. All of
 * them are raw strings and stay null when not supplied. The accessors are final, so subclasses
 * cannot override them.
 */
package com.lorrolix.common.uiediter.entry;

public class EntryBase {
	private String id;
	private String x;
	private String y;
	private String width;
	private String height;
	private String visible;
	private String scale;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getX() {
		return x;
	}

	public final void setX(String x) {
		this.x = x;
	}

	public final String getY() {
		return y;
	}

	public final void setY(String y) {
		this.y = y;
	}

	public final String getWidth() {
		return width;
	}

	public final void setWidth(String width) {
		this.width = width;
	}

	public final String getHeight() {
		return height;
	}

	public final void setHeight(String height) {
		this.height = height;
	}

	public final String getVisible() {
		return visible;
	}

	public final void setVisible(String visible) {
		this.visible = visible;
	}

	public final String getScale() {
		return scale;
	}

	public final void setScale(String scale) {
		this.scale = scale;
	}

	/**
	 * Subclasses override toString to show only their own fields, so this output appears only for
	 * a plain EntryBase.
	 */
	@Override
	public String toString() {
		return "EntryBase [id=" + id + ", x=" + x + ", y=" + y + ", width="
				+ width + ", height=" + height + ", visible=" + visible
				+ ", scale=" + scale + "]";
	}	

}
