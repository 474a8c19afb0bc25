/*
 * Holds the list of single requests that together form one batch call, and toString prints the
 * whole list.
 */
package com.lorrolix.socialize.bmob.entity;

import java.util.List;


public class BatchReq {

	public List<SingleReq> getRequests() {
		return requests;
	}

	public void setRequests(List<SingleReq> requests) {
		this.requests = requests;
	}

	private List<SingleReq> requests;

	@Override
	public String toString() {
		return "BatchReqObject [requests=" + requests + "]";
	}

}
