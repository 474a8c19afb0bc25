/*
 * Holds the same three state image names as EntryImageButton but is a separate type, so code that
 * consumes the tree can tell the two tags apart by class.
 */
package com.lorrolix.common.uiediter.entry;

public final class EntryLocalizableImageButton   extends EntryBase{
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
	/**
	 * Shows the three image names only, without the inherited base fields.
	 */
	@Override
	public final String toString() {
		return "EntryLocalizableImageButton [imageUp=" + imageUp
				+ ", imageDown=" + imageDown + ", imageChecked="
				+ imageChecked + "]";
	}
	
}
