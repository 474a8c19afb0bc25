/*
 * Supplies a random promoted game from a local cache kept in the recommend_game preferences,
 * refreshing it from a remote REST query filtered to state 1. A lookup returns a game only while
 * the cache is fresh and non-empty. Otherwise it starts an asynchronous fetch and returns null, so
 * results appear only on a later call. Saving replaces the whole cache, skips games that
 * AdManager.installChecker reports as installed, starts icon and image downloads through
 * HttpImageLoader, and stamps LAST_TIME. Records are stored as pipe-joined strings keyed by
 * objectId.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.callback.Checkable;
import com.lorrolix.common.entity.GetRecommendGameResp;
import com.lorrolix.common.entity.RecommendGame;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendGameUtil {

	/**
	 * 存放推广结果的本地首选项文件名
	 */
	private static final String RECOMMEND_GAME_PREFERENCE_NAME = "recommend_game";
	/**
	 * 上次从服务器读取数据的时间point
	 */
	private static final String KEY_LAST_TIME = "LAST_TIME";
	
	private RecommendGameUtil() {		
	}

	public static RecommendGameUtil instance;

	/**
	 * 单例实例
	 * @return 单例实例
	 */
	private static RecommendGameUtil getInstance() {
		if(instance == null){
			instance = new RecommendGameUtil();
		}
		return instance;
	}

	/**
	 * 获得一个推荐游戏
	 * @return 随机一个推荐游戏，若本地无数据，则返回null
	 */
	public static RecommendGame getRandomRecommendGame() {
		return getInstance().innerGetRandomRecommendGame();
	}

	/**
	 * 获得一个推荐游戏
	 * @return 随机一个推荐游戏，若本地无数据，则返回null
	 */
	private RecommendGame innerGetRandomRecommendGame() {
		try{
			// The list already leaves out unparsable records and installed games. An empty list
			// can therefore come from a full cache whose games are all installed.
			List<RecommendGame> localDatas= getLocalRecommendGames();
			if (localDatas != null&&localDatas.size()>0) {
				Preferences perf = Gdx.app.getPreferences(RECOMMEND_GAME_PREFERENCE_NAME);
				long lastTime = perf.getLong(KEY_LAST_TIME,0);
				// If the last save was at time T, a call before T + cacheDuration picks a game. A
				// later call starts a fetch and returns null.
				if( lastTime>0 && ( System.currentTimeMillis() -lastTime ) < GameConfig.cacheDuration ){
					// MathUtils.random(int, int) includes both ends, so with three games the index
					// is 0, 1 or 2.
					return localDatas.get(MathUtils.random(0,localDatas.size()-1));
				} else {
					//缓存过期，需要重新加载数据
					innerLoadRecommendGames();
				}
			} else {
				//本地没有数据，需要重新加载数据
				innerLoadRecommendGames();
			}
		} catch (Exception e) {
			// A NumberFormatException from a non-numeric state field in parseToBean lands here,
			// along with any other error, and the result is null.
			Gdx.app.error("lorrolix-common", "innerGetRandomRecommendGame() - errer,e="+e.getMessage(),e);
		}

		return null;
	}

	/**
	 * 从服务器获取推荐游戏列表，并保存到本地
	 */
	private void innerLoadRecommendGames() {
		Gdx.app.log("lorrolix-common","innerLoadRecommendGames()");
		final List<RecommendGame> resultList = new ArrayList<RecommendGame>();
		String url = null;
		//准备查询游戏推广的 HttpRequest
		HttpRequest httpRequest = new HttpRequest("GET");
		
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		
		// The filter serialises to {"state":1}. URLEncoder turns this into %7B%22state%22%3A1%7D
		// before it is appended as the where query parameter.
		Map<String, Object> where = new HashMap<String, Object>();
		where.put("state", 1);// 只查询上线的推广游戏数据
		String whereString = new Gson().toJson(where);
        url = AdManager.settings.getUrl("URL_RECOMMEND_GAME");
		url += ("?where="+URLEncoder.encode(whereString));
		httpRequest.setUrl(url);
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseJson = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only a 2xx response with a non-empty result list replaces the cache. Any other
				// outcome is logged and leaves both cache and timestamp unchanged, so the next
				// lookup fetches again.
				if(statusCode >= 200 && statusCode < 300){
					try{
						GetRecommendGameResp resp = new Gson().fromJson(responseJson, GetRecommendGameResp.class);
						Gdx.app.log("lorrolix-common", "innerLoadRecommendGames() - resp="+resp);
						if(resp != null && resp.getResults() != null && resp.getResults().size() > 0){
							for(RecommendGame resgame : resp.getResults()){
								resultList.add(resgame);
							}
							saveToLocal(resultList);
						}
					}catch(Exception e){
						Gdx.app.error("lorrolix-common","innerLoadRecommendGames() - error="+e.getMessage(),e);
					}				
				}else{
					Gdx.app.error("lorrolix-common","innerLoadRecommendGames() - statusCode="+statusCode);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("lorrolix-common","innerLoadRecommendGames.failed() - t="+t.getMessage(),t);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("lorrolix-common","innerLoadRecommendGames.cancelled()");
			}
		});

	}

	/**
	 * 从本地读取数据
	 * @return 数据
	 */
	private List<RecommendGame> getLocalRecommendGames(){
		List<RecommendGame> list = new ArrayList<RecommendGame>();
		Preferences perf = Gdx.app.getPreferences(RECOMMEND_GAME_PREFERENCE_NAME);		
		// The map holds every stored entry, including the LAST_TIME long, which is skipped by a
		// case-insensitive key match.
		Map<String, ?> perfMap = perf.get();
		if (perfMap != null && perfMap.size() > 0) {
			for (String key : perfMap.keySet()) {
				if (!KEY_LAST_TIME.equalsIgnoreCase(key)) {
					String str = perfMap.get(key).toString();
					RecommendGame bean = parseToBean(str);
					if (bean == null) {
						continue;
					}
					// Installation is checked again on each read, so a game installed after the
					// save is left out. With no checker, every parsed game is kept.
					boolean notInstalled = true;
					//检测是否已安装
					if(AdManager.installChecker != null){
						Checkable checker = AdManager.installChecker;
						if(checker.isInstalled(bean.getPackageName())){
							notInstalled = false;
							Gdx.app.log("lorrolix-common","getLocalRecommendGames() \uff0d has install,package="+bean.getPackageName());
						}
					}
					if(notInstalled){
						list.add(bean);
					}
				}
			}
		}		
		return list;
	}
	
	/**
	 * 保存数据到本地
	 * @param list 在线游戏列表
	 */
	final void saveToLocal(List<RecommendGame> list){
		Gdx.app.log("lorrolix-common","saveToLocal() \uff0d list="+list);
		Preferences perf = Gdx.app.getPreferences(RECOMMEND_GAME_PREFERENCE_NAME);	
		// Clearing first drops games that are missing from the latest response. Keying by objectId
		// stores each game once.
		perf.clear();
		if(list != null && list.size() > 0){
			for(RecommendGame resgame : list){
				//检测是否已安装
				if(AdManager.installChecker == null || !AdManager.installChecker.isInstalled(resgame.getPackageName())){//若没有安装检测器，或者没有安装，则记入列表
					perf.putString(resgame.getObjectId(), parseToString(resgame));
					// Image downloads start only for games that are stored, under the keys
					// icon_<objectId> and image_<objectId>.
					HttpImageLoader.loadImage("icon_"+resgame.getObjectId(),resgame.getIconUrl(), null);
					HttpImageLoader.loadImage("image_"+resgame.getObjectId(),resgame.getImageUrl(), null);
				}else{//已安装
					Gdx.app.log("lorrolix-common","saveToLocal() \uff0d has install,package="+resgame.getPackageName());
				}
			}
		}
		// The timestamp is written even when no game was stored. innerGetRandomRecommendGame still
		// fetches in that case, because it checks the list before the time.
		perf.putLong(KEY_LAST_TIME, System.currentTimeMillis());
		perf.flush();
	}
	
	/**
	 * 解析字符串为RecommendGame对象
	 * @param str 字符串
	 * @return RecommendGame 
	 */
	private RecommendGame parseToBean(String str){
		// Null or empty input returns null. The -1 limit keeps an empty package name as the last
		// field.
		if(str != null && str.length() > 0){
			String[] tmps = str.split("\\|", -1);
			// Eight '|'-separated fields are expected. A '|' inside a name or URL changes the
			// count, and the entry is dropped. The seventh field must be an integer.
			if(tmps != null && tmps.length == 8){
				RecommendGame bean = new RecommendGame();
				bean.setObjectId(tmps[0]);
				bean.setGameName(tmps[1]);
				bean.setIconUrl(tmps[2]);
				bean.setImageUrl(tmps[3]);
				bean.setEnDownloadUrl(tmps[4]);
				bean.setZhDownloadUrl(tmps[5]);
				bean.setState(Integer.parseInt(tmps[6]));
				bean.setPackageName(tmps[7]);
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * 把Bean转换为字符串
	 * @param bean RecommendGame对象
	 * @return 字符串
	 */
	private String parseToString(RecommendGame bean){
		// Field order must match parseToBean: objectId, name, icon, image, English URL, Chinese
		// URL, state, package name.
		String str = "";
		str += bean.getObjectId();
		str += ("|" + bean.getGameName());	
		str += ("|" + bean.getIconUrl());	
		str += ("|" + bean.getImageUrl());	
		str += ("|" + bean.getEnDownloadUrl());	
		str += ("|" + bean.getZhDownloadUrl());	
		str += ("|" + bean.getState());	
		str += ("|" + bean.getPackageName());
		return str;
	}
	
	
}
