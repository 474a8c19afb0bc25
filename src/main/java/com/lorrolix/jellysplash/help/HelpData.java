/*
 * Holds the ordered help steps that HelpOverlay fills by parsing a level's help JSON with Gson.
 */
package com.lorrolix.jellysplash.help;

import java.util.Arrays;

public class HelpData {

	private HelpSteps[] steps;
	
	public HelpSteps[] getSteps() {
		return steps;
	}
	public void setSteps(HelpSteps[] steps) {
		this.steps = steps;
	}
	
	@Override
	public String toString() {
		return "HelpData [steps=" + Arrays.toString(steps) + "]";
	}
	
	
}
