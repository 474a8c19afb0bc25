/*
 * Holds the LevelData entries of a query result in a results list, which stays null until
 * setResults is called.
 */
package com.lorrolix.socialize.bmob.entity;

import java.util.List;

public class GetLevelDataResp {
	List<LevelData> results;

	public List<LevelData> getResults() {
		return results;
	}

	public void setResults(List<LevelData> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetLevelDataResp [results=" + results + "]";
	}

}
