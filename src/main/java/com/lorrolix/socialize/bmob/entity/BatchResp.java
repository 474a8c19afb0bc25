package com.lorrolix.socialize.bmob.entity;

/**
 * Wraps one InsertResp under a success field, which stays null unless setSuccess assigns it.
 */
public class BatchResp {
	InsertResp success;

	public InsertResp getSuccess() {
		return success;
	}

	public void setSuccess(InsertResp success) {
		this.success = success;
	}

	@Override
	public String toString() {
		return "BatchInsertResp [success=" + success + "]";
	}
	
	
}
