/*
 * Lists the piece kinds, each pairing a one-letter code with the texture region name that
 * Element.draw looks up. The setters change a constant for all users, since each enum value is one
 * shared instance.
 */
package com.lorrolix.jellysplash.actor.element;

public enum ElementType {
	ele1("A","eleA"),
	ele2("B","eleB"),
	ele3("C","eleC"),
	ele4("D","eleD"),
	ele5("E","eleE"),
	ele6("F","eleF"),
	blank("#","blank"),
	
	goal("G","eleTarget"),
	pack("P","gift"),
	stone("S","stone"),
	ice("I","ice"),
	egg("M","egg"),
	halfEgg("N","halfEgg"),
	
	staticGrower("H","staticGrower"),
	
	dynamicGrower("J","dynamicGrower");

 
	
	private ElementType(String code,String imageName){
		this.code=code;
		this.imageName=imageName;
	}
	
	private String code;
	private String imageName;

	public final String getCode() {
		return code;
	}
	public final String getImageName() {
		return imageName;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	
}
