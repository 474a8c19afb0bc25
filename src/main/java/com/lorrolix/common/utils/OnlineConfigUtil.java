/*
 * Resolves configuration strings, preferring values fetched from a remote REST endpoint and cached
 * in the online_config preferences over the LocalizedBundle. A lookup reads the cached pipe-joined
 * record and picks the Chinese or English value by the bundle's language. A miss returns the
 * bundle string and starts a fetch instead. The fetch runs asynchronously through Gdx.net. On a
 * 2xx response with results, saveToLocal replaces the whole cache and stamps LAST_TIME, which
 * checkLoad compares with GameConfig.cacheDuration to decide whether to fetch again.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.Preferences;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.entity.GetOnlineConfigResp;
import com.lorrolix.common.entity.OnlineConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OnlineConfigUtil {

	/**
	 * 存放在线配置结果的本地首选项文件名
	 */
	private static final String ONLINE_CONFIG_PREFERENCE_NAME = "online_config";
	/**
	 * 上次从服务器读取数据的时间point
	 */
	private static final String KEY_LAST_TIME = "LAST_TIME";

	private OnlineConfigUtil() {		
	}

	public static OnlineConfigUtil instance;

	/**
	 * 单例实例
	 * @return 单例实例
	 */
	private static OnlineConfigUtil getInstance() {
		if(instance == null){
			instance = new OnlineConfigUtil();
		}
		return instance;
	}

	/**
	 * 获得value,不为null，则返回这个key对应的value的字符串形式，否则，返回国际化文件对应Key的字符串形式。
	 * @param key 游戏配置key
	 * @return 为null,则返回null,否则返回这个key对应的value的字符串形式。
	 */
	public static String getValue(String key) {
		return getInstance().innerGetValue(key);
	}

	/**
	 * 从本地存储中的在线配置或者国际化资源文件中获得配置的value值(优先在线配置)
	 * @param key 游戏配置
	 * @return 在线配置值；本地没有在线配置时返回国际化资源的值，出错时返回null。
	 */
	private String innerGetValue(String key) {
		try{
			// A null result comes from an empty string or one that does not split into five
			// fields, so a bad record is handled like a missing one.
			OnlineConfig onlineConfig = getLocalOnlineConfig(key);
			String value = null;
			if(onlineConfig != null){
				// Only an exact "zh" language selects the Chinese value. Every other language,
				// null included, gets the English one.
				if ("zh".equals(LocalizedBundle.getInstance().getLanguage())) {
					value = onlineConfig.getZhValue();
				} else {
					value = onlineConfig.getEnValue();
				}
			}else{
				// On a miss, a fetch is started and the bundle value is returned now. The fetch
				// completes asynchronously, so the online value is seen only on a later call.
				// Every miss before then starts another request.
				innerLoadOnlineConfigs();
				value = LocalizedBundle.getInstance().getString(key);
			}
			return value;
		}catch(Exception e){
			// Any exception from preferences, parsing or the bundle is logged and becomes a null
			// result instead of propagating.
			Gdx.app.error("lorrolix-common", "innerGetValue() - errer,e="+e.getMessage(),e);
		}

		return null;
	}

	/**
	 * 从服务器获取OnlineConfig(在线配置)列表，并保存到本地
	 */
	private void innerLoadOnlineConfigs() {
		Gdx.app.log("lorrolix-common","innerLoadOnlineConfigs()");
		// Filled by the callback after this method has already returned. Each request gets its own
		// list.
		final List<OnlineConfig> resultList = new ArrayList<OnlineConfig>();
		String url = null;
		//准备查询在线配置的 HttpRequest
		HttpRequest httpRequest = new HttpRequest("GET");
		
		// Credentials and the endpoint are read from AdManager.settings, so those settings must be
		// in place before any fetch.
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		
		url = AdManager.settings.getUrl("URL_ONLINE_CONFIG");
		httpRequest.setUrl(url);
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String responseJson = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Only 2xx responses are parsed. Other status codes, failures and cancellation are
				// only logged, and the cache keeps its old contents and timestamp.
				if(statusCode >= 200 && statusCode < 300){
					try{
						GetOnlineConfigResp resp = new Gson().fromJson(responseJson, GetOnlineConfigResp.class);
						Gdx.app.log("lorrolix-common", "innerLoadOnlineConfigs() - resp="+resp);
						// An empty or missing result list leaves the cache untouched. LAST_TIME is
						// then not refreshed, so the next checkLoad fetches again.
						if(resp != null && resp.getResults() != null && resp.getResults().size() > 0){
							for(OnlineConfig onlineConfig : resp.getResults()){
								resultList.add(onlineConfig);
							}
							saveToLocal(resultList);
						}
					}catch(Exception e){
						Gdx.app.error("lorrolix-common","innerLoadOnlineConfigs() - error="+e.getMessage(),e);
					}				
				}else{
					Gdx.app.error("lorrolix-common","innerLoadOnlineConfigs() - statusCode="+statusCode);
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("lorrolix-common","innerLoadOnlineConfigs.failed() - t="+t.getMessage(),t);
			}
			@Override
			public void cancelled() {
				Gdx.app.error("lorrolix-common","innerLoadOnlineConfigs.cancelled()");
			}
		});
	}

	/**
	 * 加载在线配置
	 */
	public static void loadOnlineConfigs(){
		// Refreshes the cache only when it is absent or stale, and returns without waiting for the
		// response.
		getInstance().checkLoad();
	}

	/**
	 * 从首选项中获得OnlineConfig数据记录
	 * @param key key
	 * @return OnlineConfig 
	 */
	private OnlineConfig getLocalOnlineConfig(String key){
		Preferences perf = Gdx.app.getPreferences(ONLINE_CONFIG_PREFERENCE_NAME);
		String str = perf.getString(key);		
		return str != null? parseToBean(str) : null;
	}

	/**
	 * 解析字符串为OnlineConfig对象
	 * @param str 字符串
	 * @return OnlineConfig
	 */
	private OnlineConfig parseToBean(String str){
		if(str != null && str.length() > 0){
			// The -1 limit keeps trailing empty fields, so a record with an empty description
			// still has five parts: "id|name|en|zh|" splits into five.
			String[] tmps = str.split("\\|", -1);
			if(tmps != null && tmps.length == 5){
				OnlineConfig bean = new OnlineConfig();
				bean.setObjectId(tmps[0]);
				bean.setName(tmps[1]);
				bean.setEnValue(tmps[2]);
				bean.setZhValue(tmps[3]);
				bean.setDesc(tmps[4]);
				return bean;
			}
		}
		return null;
	}

	/**
	 * 把Bean转换为字符串
	 * @param bean OnlineConfig对象
	 * @return 字符串
	 */
	private String parseToString(OnlineConfig bean){
		// Null fields are written as the text "null". A '|' inside any field changes the part
		// count, and parseToBean then rejects the record.
		String str = "";
		str += bean.getObjectId();
		str += ("|" + bean.getName());	
		str += ("|" + bean.getEnValue());	
		str += ("|" + bean.getZhValue());	
		str += ("|" + bean.getDesc());	
		return str;
	}

	/**
	 * 检测是否需要加载在线配置，若需要，则加载
	 */
	private void checkLoad(){
		Preferences perf = Gdx.app.getPreferences(ONLINE_CONFIG_PREFERENCE_NAME);
		long lastTime = perf.getLong(KEY_LAST_TIME,0);
		// A stored time of 0 means no fetch has been saved yet. If the last save was at time T, a
		// call at T + cacheDuration + 1 ms fetches, but one at exactly T + cacheDuration does not.
		if(lastTime == 0 || (System.currentTimeMillis() - lastTime) > GameConfig.cacheDuration){
			innerLoadOnlineConfigs();
		}else{
			Gdx.app.log("lorrolix-common","checkLoad() - don't need load.");
		}
	}

	/**
	 * 保存数据到本地
	 */
	final void saveToLocal(List<OnlineConfig> list){
		Gdx.app.log("lorrolix-common","saveToLocal() \uff0d list="+list);
		Preferences perf = Gdx.app.getPreferences(ONLINE_CONFIG_PREFERENCE_NAME);	
		// Clearing first removes configs that are absent from the latest response. Each record is
		// keyed by its name, which is the key getLocalOnlineConfig looks up.
		perf.clear();
		if(list != null && list.size() > 0){
			for(OnlineConfig resgame : list){
				perf.putString(resgame.getName(), parseToString(resgame));				
			}
		}
		perf.putLong(KEY_LAST_TIME, System.currentTimeMillis());
		// One flush writes the records and the LAST_TIME stamp together.
		perf.flush();
	}


}
