/*
 * Listener for a paged friends fetch. Each loaded page is only logged, and the chain advances with
 * the original params once the fetch signals completion. The pages are never added to params here.
 */
package com.lorrolix.chain.handlers;

import android.util.Log;

import com.lorrolix.chain.Chain;
import com.lorrolix.chain.FriendsPageListener;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocialUser;

import java.util.List;
import java.util.Map;

final class GetFriendsCallback implements FriendsPageListener{

	final GetFriendsHandler handler;
	private final Chain chain;
	private final Map params;

	GetFriendsCallback(GetFriendsHandler handler, Chain chain, Map params) {
		super();
		this.handler = handler;
		this.chain = chain;
		this.params = params;
	}

	@Override
	public void onComplete() {
		chain.next(params);
		
	}

	@Override
	public void onPageLoaded(List<SocialUser> list) {
		Log.i(GameConfig.gameName,
				"GetFriendsHandler.getFacebookFriends.getPage() - list.size="+ list.size());
		
	}
}
