/*
 * Describes one sub-request of a batch: a method string, a path and a body. The body is an untyped
 * Object, so any record can be attached as the payload. toString prints all three values.
 */
package com.lorrolix.socialize.bmob.entity;

public class SingleReq {

	public Object getBody() {
		return body;
	}

	public String getMethod() {
		return method;
	}

	public String getPath() {
		return path;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "InsertLevelDataReq [method=" + method + ", path=" + path
				+ ", body=" + body + "]";
	}

	
	private String method;
	private String path;
	private Object body;
	
}
