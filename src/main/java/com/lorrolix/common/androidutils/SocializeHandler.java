/*
 * Carries the social login, logout and friend-list work for the game. It picks Sina Weibo when
 * LocalizedBundle reports the language zh, and Facebook otherwise. isLoggedIn reads the chosen
 * platform's stored user id and token expiry directly. Oper codes 1 to 3 run through handleMessage
 * on this Handler's looper thread. There, innerLogin and innerGetFriends each build a fresh
 * HandlerChain and start it with a parameter map, and innerLogout removes the stored account and
 * reports success through LogoutCallback.
 */
package com.lorrolix.common.androidutils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.CommonLogTags;
import com.lorrolix.chain.handlers.AutoShareHandler;
import com.lorrolix.chain.handlers.GetBmobUserHandler;
import com.lorrolix.chain.handlers.GetFriendsHandler;
import com.lorrolix.chain.handlers.GetUserInfoHandler;
import com.lorrolix.chain.handlers.HandlerChain;
import com.lorrolix.chain.handlers.LoginHandler;
import com.lorrolix.chain.handlers.PullOnlineGameDataHandler;
import com.lorrolix.chain.handlers.RegisterHandler;
import com.lorrolix.chain.handlers.SubmitLocalGameDataHandler;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.common.utils.LocalizedBundle;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.SocialSession;
import com.umeng.message.s;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs social login and friend fetches on this handler's thread; login only posts a message.
 * logout runs at once, so the screen shown next already sees the user signed out.
 */
public final class SocializeHandler extends Handler implements SocialSession {

	private Activity activity;

	public SocializeHandler(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean isLoggedIn() {
		// The same language test is repeated in innerLogin and innerLogout, so all three act on
		// the same platform.
		String platformName=null;
		if("zh".equals(LocalizedBundle.getInstance().getLanguage())){
			platformName=SinaWeibo.NAME;
		}else{
			platformName=Facebook.NAME;
		}

		Platform platform = ShareSDK.getPlatform(activity, platformName);
		// SSO is turned off here but on in innerLogout and SharePlatformUtil; this method only
		// reads the stored account data.
		platform.SSOSetting(false);

		String userId = platform.getDb().getUserId();
		// A missing or empty user id counts as logged out, whatever the stored expiry.
		if (userId == null || "".equals(userId)) {
			return false;
		}

		// To check whether the token has expired.
		long expiresTime = platform.getDb().getExpiresTime();
		// Example: with now at 5000, an expiry of 5000 still counts as logged in, and 4999 does
		// not.
		long now = System.currentTimeMillis();
		// Logged in only while the token's expiry is at or after the current time in milliseconds
		// since the epoch.
		boolean result = expiresTime >= now;
		
		return result;
	}

	@Override
	public final void login() {
		Bundle b = new Bundle();
		b.putInt("oper", 1); // 登录
		Message msg = new Message();
		msg.setData(b);
		this.sendMessage(msg);
	}

	@Override
	public final void logout() {
		// This runs innerLogout on the caller's thread, unlike oper 2 in handleMessage, which runs
		// it on this handler's thread.
		innerLogout(); // 退出
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// Only oper 1 is sent by this class; codes 2 and 3 run logout and the friend fetch when a
		// message carries them, and a missing code reads as 0 and is ignored.
		int oper = data.getInt("oper");
		switch (oper) {
		case 1:
			innerLogin();
			break;
		case 2:
			innerLogout();
			break;
		case 3:
			innerGetFriends();
			break;
		default:
			break;
		}
	}

	private void innerLogin() {
		
		String device_token = s.c(activity);  
		System.out.println("device_token="+device_token);
		
		Gdx.app.log(GameConfig.gameName, "SocializeHandler.innerLogin()");
		// Every handler is constructed anew for each login, so no chain state carries over from
		// one login to the next.
		HandlerChain handlerChain = new HandlerChain();
		handlerChain.addHandler(new LoginHandler());// 登录Sns平台
		handlerChain.addHandler(new GetUserInfoHandler()); // 获取Sns用户信息
		handlerChain.addHandler(new GetBmobUserHandler());// 获取bmob用户信息
		handlerChain.addHandler(new RegisterHandler());// 注册到bmob
		handlerChain.addHandler(new SubmitLocalGameDataHandler()); // 更新本地游戏数据到在线
		handlerChain.addHandler(new PullOnlineGameDataHandler()); // 从网络拉游戏数据
		handlerChain.addHandler(new AutoShareHandler()); // 自动分享

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("context", activity);
		String platformName=null;
		if("zh".equals(LocalizedBundle.getInstance().getLanguage())){
			platformName=SinaWeibo.NAME;
		}else{
			platformName=Facebook.NAME;
		}
		params.put("platformName", platformName);
		// result starts as false and msg as error, the same failure-first defaults
		// SharePlatformUtil gives its BmobResult.
		params.put("result", false);
		params.put("msg", "error");
		handlerChain.next(params);
	}

	private void innerLogout() {
		Gdx.app.log(GameConfig.gameName, "SocializeHandler.innerLogout()");
		
		String platformName=null;
		if("zh".equals(LocalizedBundle.getInstance().getLanguage())){
			platformName=SinaWeibo.NAME;
		}else{
			platformName=Facebook.NAME;
		}
		
		// The callback is invoked below once removeAccount returns, so the session is cleared
		// within this same call.
		com.lorrolix.common.Callback callback = new LogoutCallback(this);
		Gdx.app.log(CommonLogTags.TAG, "SocializePlatformHelper.logout() - platformName=" + platformName);
		Platform platform = ShareSDK.getPlatform(activity, platformName);
		platform.SSOSetting(true);
		// 移除本地授权信息
		platform.removeAccount();
		// The result is always success, and LogoutCallback does not read it.
		BmobResult result = new BmobResult();
		result.success = true;
		result.message = "success";
		callback.onResult(result);
	}

	private void innerGetFriends() {
		Gdx.app.log(GameConfig.gameName, "SocializeHandler.innerGetFriends()");
		HandlerChain handlerChain = new HandlerChain();
		handlerChain.addHandler(new GetFriendsHandler()); // 获取所有朋友的游戏分数
		Map<String, Object> params = new HashMap<String, Object>();
		// Unlike in innerLogin, the context entry here is this handler, not the activity.
		params.put("context", this);
		params.put("pageNum", 0);
		params.put("pageSize", 50);
		handlerChain.next(params);
	}

}
