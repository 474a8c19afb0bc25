/*
 * Serializable holder for one level's setup: element chances keyed by string, a string grid of
 * cells, a string list, the pass condition and an int array of star scores. Its getters hand out
 * the stored map, arrays and list themselves, so edits by a caller change this object.
 */
package com.lorrolix.jellysplash.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LevelData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map<String, Integer> elementChance;
	private String[][] elementData;
	private List<String> fecensList;
	private PassCondition passCondition;
	private int[] starScores;

	public Map<String, Integer> getElementChance() {
		return this.elementChance;
	}

	public String[][] getElementData() {
		return this.elementData;
	}

	public List<String> getFecensList() {
		return this.fecensList;
	}

	public PassCondition getPassCondition() {
		return this.passCondition;
	}

	public int[] getStarScores() {
		return this.starScores;
	}

	public void setElementChance(Map<String, Integer> elementChance) {
		this.elementChance = elementChance;
	}

	public void setElementData(String[][] elementData) {
		this.elementData = elementData;
	}

	public void setFecensList(List<String> fecensList) {
		this.fecensList = fecensList;
	}

	public void setPassCondition(PassCondition passCondition) {
		this.passCondition = passCondition;
	}

	public void setStarScores(int[] starScores) {
		this.starScores = starScores;
	}

	@Override
	public String toString() {
		// Arrays.toString and deepToString print the array contents, including every row of the
		// 2-D grid, instead of the arrays' identity strings.
		return "LevelData [starScores=" + Arrays.toString(starScores) + ", elementChance=" + elementChance
				+ ", elementData=" + Arrays.deepToString(elementData) + ", passCondition=" + passCondition
				+ ", fecensList=" + fecensList + "]";
	}
}
