/*
 * Wraps a list of RecommendGame entries in results; getResults returns null until setResults has
 * been called.
 */
package com.lorrolix.common.entity;

import java.util.List;

public class GetRecommendGameResp {
	List<RecommendGame> results = null;

	public List<RecommendGame> getResults() {
		return results;
	}

	public void setResults(List<RecommendGame> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetRecommendGameResp [results=" + results + "]";
	}
}
