/*
 * Callback receiving friends page by page, then one completion call.
 */
package com.lorrolix.chain;

import com.lorrolix.socialize.SocialUser;

import java.util.List;

public interface FriendsPageListener {

	void onPageLoaded(List<SocialUser> list);

	void onComplete();

}
