/*
 * Holds a single count; getCount returns null when no count was set.
 */
package com.lorrolix.socialize.bmob.entity;

public class GetUserRankPositionResp {
	Integer count;

	public Integer getCount() {
		return count;
	}
}
