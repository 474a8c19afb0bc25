/*
 * A button entry that stores three image names, for the up, down and checked states, alongside the
 * base attributes.
 */
package com.lorrolix.common.uiediter.entry;

public final class EntryImageButton  extends EntryBase{
	/**
	 * Each name is the raw value of the XML up, down or checked attribute, or null when that
	 * attribute is missing.
	 */
	private String imageUp;
	private String imageDown;
	private String imageChecked;
	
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
	public final void setImageChecked(String imageChecked) {
		this.imageChecked = imageChecked;
	}
	@Override
	public final String toString() {
		return "EntryImageButton [imageUp=" + imageUp + ", imageDown="
				+ imageDown + ", imageChecked=" + imageChecked + "]";
	}
	
}
