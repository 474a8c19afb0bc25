/*
 * Chain step that makes sure the social user exists on the backend. A null "bmobUser" from the
 * lookup step means a first login, and the user is registered with zero score and level. Otherwise
 * the existing record's object id, pass level and score are copied onto the social user before it
 * is updated. Either callback advances the chain.
 */
package com.lorrolix.chain.handlers;

import com.badlogic.gdx.Gdx;
import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.bmob.BmobHelper;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

import java.util.Map;

public final class RegisterHandler implements ChainHandler{

	@Override
	public void handle(Map<String,Object> params,Chain chain) {
		Gdx.app.log(GameConfig.gameName, "RegisterHandler.handle() - params="+params+",chain="+chain);
		SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
		SocializeUser bmobUser = (SocializeUser) params.get("bmobUser");
		Gdx.app.log(GameConfig.gameName, "RegisterHandler.handle() - socializeUser="+socializeUser+",bmobUser="+bmobUser);
		
		// Defaults to false so later handlers can always unbox it, even when no social user is
		// present.
		params.put("firstLogin", false);//是否是首次登入
		//获取到了用户的信息,此时在Bomb的数据库中记录一下用户的信息
		if(socializeUser ==null){
			chain.next(params);
			return;
		}
		if(bmobUser ==null){
			//记录标记
			params.put("firstLogin", true);
			
			//该用户在后台不存在,存一个吧
			socializeUser.setPassLevel(0);
			socializeUser.setScore(0);
			BmobHelper.register(socializeUser, new RegisterSaveCallback(this,socializeUser,chain,params));
		}else{
			//该用户在后台已存在,更新一下用户信息
			socializeUser.setObjectId(bmobUser.getObjectId());
			socializeUser.setPassLevel(bmobUser.getPassLevel());
			socializeUser.setScore(bmobUser.getScore());
			Gdx.app.log(GameConfig.gameName, "RegisterHandler.handle() - update bmobUser, socializeUser="+socializeUser);
			BmobHelper.updateUserInfo(socializeUser,new RegisterUpdateCallback(this,socializeUser,chain,params));
		}
	}
	
	
}
