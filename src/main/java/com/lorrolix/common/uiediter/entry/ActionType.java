/*
 * Lists the kinds of animation step. Each constant carries a code and a declaration, and in every
 * constant both strings equal the constant's own name.
 */
package com.lorrolix.common.uiediter.entry;

public enum ActionType{
	sequence("sequence","sequence"),parallel("parallel","parallel"),repeat("repeat","repeat"),
	scaleBy("scaleBy","scaleBy"),scaleTo("scaleTo","scaleTo"),moveTo("moveTo","moveTo"),moveBy("moveBy","moveBy"),
	rotateTo("rotateTo","rotateTo"),rotateBy("rotateBy","rotateBy"),alpha("alpha","alpha"),delay("delay","delay"),forever("forever","forever");
	
	private String code;
	private String declaration;
	
	private ActionType(String code,String declaration){
		this.code=code;
		this.declaration=declaration;
	}
	
	public final String getCode() {
		return code;
	}
	public final String getDeclaration() {
		return declaration;
	}
	
	/**
	 * Each constant exists only once, so these setters change the value that every user of the
	 * constant sees.
	 */
	public final void setCode(String code) {
		this.code = code;
	}
	public final void setDeclaration(String declaration) {
		this.declaration = declaration;
	}
	
}
