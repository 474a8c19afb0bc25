/*
 * Plain data holder for one named setting, with a value per language in enValue and zhValue plus a
 * description; every field starts null and only its own setter changes it, and toString lists all
 * five.
 */
package com.lorrolix.common.entity;

public class OnlineConfig {
	private String objectId = null;
	private String name = null;
	/**
	 * No getter falls back to the other language's value when one is null, so callers must handle
	 * null themselves.
	 */
	private String enValue = null;
	private String zhValue = null;
	private String desc = null;

	// ///////////////////////////////////////////////////////////~getters
	public String getDesc() {
		return desc;
	}

	public String getEnValue() {
		return enValue;
	}

	public String getName() {
		return name;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getZhValue() {
		return zhValue;
	}

	// ///////////////////////////////////////////////////////////~setters
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEnValue(String enValue) {
		this.enValue = enValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setZhValue(String zhValue) {
		this.zhValue = zhValue;
	}

	// ///////////////////////////////////////////////////////////~object methods
	@Override
	public String toString() {
		return "OnlineConfig [objectId=" + objectId + ", name=" + name
				+ ", enValue=" + enValue + ", zhValue=" + zhValue + ", desc="
				+ desc + "]";
	}
}
