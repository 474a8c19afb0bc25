/*
 * Wraps a list of OnlineConfig entries in results, which stays null until setResults is called.
 */
package com.lorrolix.common.entity;

import java.util.List;

public class GetOnlineConfigResp {
	List<OnlineConfig> results = null;

	public List<OnlineConfig> getResults() {
		return results;
	}

	public void setResults(List<OnlineConfig> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetOnlineConfigResp [results=" + results + "]";
	}

}
