/*
 * Holds the SocializeUser entries of a query result in a results list, which stays null until
 * setResults assigns one.
 */
package com.lorrolix.socialize.bmob.entity;

import java.util.List;

public class GetSocializeUserResp {
	List<SocializeUser> results;

	public List<SocializeUser> getResults() {
		return results;
	}

	public void setResults(List<SocializeUser> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetSocializeUserResp [results=" + results + "]";
	}
}
