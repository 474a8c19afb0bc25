/*
 * Sends the game's social and config data to the Bmob REST API and reports each outcome to the
 * caller. Covered data: level results, player records, rankings, chat messages and two config
 * tables. Every public method uses one template: build a libGDX HttpRequest with the app id and
 * REST key headers, serialize the body or where clause with Gson, send it asynchronously, and turn
 * the outcome into a BmobResult for the caller's Callback. The three batch methods leave request
 * shaping to private builders, which turn LevelRecord and SocialUser values into BatchReq
 * sub-requests. Each call owns its own result object, so calls share no state; the only ordering
 * rule is that AdManager.settings must be set before any call.
 */
package com.lorrolix.socialize.bmob;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.common.entity.OnlineConfig;
import com.lorrolix.common.entity.RecommendGame;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.socialize.LevelRecord;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.bmob.entity.BatchReq;
import com.lorrolix.socialize.bmob.entity.BatchResp;
import com.lorrolix.socialize.bmob.entity.ChatMessage;
import com.lorrolix.socialize.bmob.entity.GetChatMessageResp;
import com.lorrolix.socialize.bmob.entity.GetLevelDataResp;
import com.lorrolix.socialize.bmob.entity.GetSocializeUserResp;
import com.lorrolix.socialize.bmob.entity.GetUserRankPositionResp;
import com.lorrolix.socialize.bmob.entity.InsertResp;
import com.lorrolix.socialize.bmob.entity.LevelData;
import com.lorrolix.socialize.bmob.entity.SingleReq;
import com.lorrolix.socialize.bmob.entity.SocializeUser;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the Bmob REST API. Each public method builds one HTTP request from the
 * endpoints and keys in AdManager.settings and sends it with Gdx.net. It reports through Callback
 * with a BmobResult holding three things: success; message ("success", "error",
 * "failed,statusCode=N", "failed,msg=..." or "cancelled"); and data, the method's result. Only
 * 2xx statuses count as success. Listener methods run off the render thread, so a callback that
 * touches game state should hand its work back with Gdx.app.postRunnable.
 */
public class BmobHelper {
	/**批量插入通关数据记录
	 * @param levelDatas
	 * @param callback data is a list of the new created objectIds
	 */
	public static void batchSaveLevelDatas(List<LevelRecord> levelDatas,
			final Callback callback) {
		// levelDatas.size() is read for this log before anything else, so a null list throws here
		// on the calling thread; no request is sent and the callback is never called.
		Gdx.app.log(GameConfig.gameName, "batchSaveLevelDatas() - levelDatas.size=" + levelDatas.size());
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		// The request goes to the URL_BATCH endpoint, and the table and method of each row travel
		// inside the body built by parseToBatchReqObject rather than in this URL.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_BATCH"));
		// The application id and REST key are read from AdManager.settings at call time by every
		// method in this class, so changing the settings affects later requests only, not ones
		// already sent.
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		// Each LevelRecord becomes one POST sub-request in list order. An empty list yields a
		// batch with no sub-requests, which is still sent.
		BatchReq reqObj = parseToBatchReqObject(levelDatas);
		Gdx.app.log(GameConfig.gameName, "batchSaveLevelDatas() - batchReqObject=" + reqObj);
		Gson gson = new Gson();
		// Gson leaves out null fields by default, so a record with unset fields sends only the
		// fields it has.
		httpRequest.setContent(gson.toJson(reqObj));
		// A fresh BmobResult per call, preset to failure, so any path that does not reach the
		// success branch reports success false. Every listener branch of this method calls the
		// callback once. A null callback makes the call fire-and-forget.
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		// sendHttpRequest returns at once, and one of the three listener methods later runs and
		// reports through callbackData; the caller must not expect a result on return.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The body is read before the status is checked, so on a non-2xx status it is
				// fetched but never parsed.
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						// The body is parsed as an array of BatchResp, each expected to carry a
						// success part with the new objectId. Gson returns null for an empty body,
						// in which case the loop below throws and the catch reports failure.
						BatchResp[] respObjs = gson.fromJson(response, BatchResp[].class);
						Gdx.app.log(GameConfig.gameName, "batchSaveLevelDatas() - arr=" + respObjs);
						List<String> idlist = new ArrayList<String>();
						// If any entry has no success part, getSuccess() returns null, the loop
						// throws, and the catch reports the whole call as failed; the ids already
						// collected are discarded even though the HTTP status was 2xx.
						for(BatchResp o : respObjs){
							idlist.add(o.getSuccess().getObjectId());
						}
						// success is set only after every id has been read, so a partial list is
						// never handed to the callback.
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data =  idlist;
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						// The exception's message is appended to message; an exception without one
						// gives the text failed,msg=null.
						Gdx.app.error("acmegames-common", "batchSaveLevelDatas() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					// A non-2xx status reports its code in message, for example a 404 gives
					// failed,statusCode=404, and the body is not parsed.
					Gdx.app.error("acmegames-common", "batchSaveLevelDatas() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				// failed is the listener path for errors that leave no HTTP response at all; the
				// Throwable's message goes into message the same way as for a parse error.
				Gdx.app.error("acmegames-common", "batchSaveLevelDatas.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				// Nothing in this class cancels a request, so this branch runs only when something
				// else cancels it through Gdx.net.
				Gdx.app.error("acmegames-common", "batchSaveLevelDatas.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**批量批量插入通关数据记录,并更新用户的通关关卡数、获得的积分等信息
	 * 
	 * @param levelDatas
	 * @param user
	 * @param callback data is a list of the new created objectIds
	 */
	public static void saveLevelDatasAndUpdateUserInfo(List<LevelRecord> levelDatas,SocialUser user,
			final Callback callback) {
		// A null levelDatas throws here. A null user passes the log but throws in the builder
		// below. Both cases fail on the calling thread before any request is sent.
		Gdx.app.log(GameConfig.gameName, "saveLevelDatasAndUpdateUserInfo() - levelDatas.size=" + levelDatas.size() + ",user=" + user);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(AdManager.settings.getUrl("URL_BATCH"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		// The builder appends a user PUT after the inserts, so the record inserts and the user's
		// score and passLevel update travel in one HTTP request.
		BatchReq reqObj = parseToInsertAndUpdateBatchReqObject(levelDatas,user);
		Gdx.app.log(GameConfig.gameName, "saveLevelDatasAndUpdateUserInfo() - batchReqObject=" + reqObj);
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(reqObj));
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						BatchResp[] respObjs = gson.fromJson(response, BatchResp[].class);
						Gdx.app.log(GameConfig.gameName, "saveLevelDatasAndUpdateUserInfo() - arr=" + respObjs);
						List<String> idlist = new ArrayList<String>();
						for(BatchResp o : respObjs){
							// getSuccess() is still dereferenced without a check, so an entry with
							// no success part throws and the catch reports the whole call as
							// failed.
							String levelDataId = o.getSuccess().getObjectId();
							// Entries whose objectId is null or empty are left out. The list
							// therefore holds only non-empty ids and can be shorter than the
							// number of sub-requests, which always includes the trailing user PUT.
							if(levelDataId!=null && !"".equals(levelDataId)){
								idlist.add(levelDataId);
							}
						}
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = idlist;
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "saveLevelDatasAndUpdateUserInfo() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "saveLevelDatasAndUpdateUserInfo() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "saveLevelDatasAndUpdateUserInfo.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "saveLevelDatasAndUpdateUserInfo.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**批量批量更新通关数据记录,并更新用户的通关关卡数、获得的积分等信息
	 * 
	 * @param levelData
	 * @param user
	 * @param callback
	 */
	public static void updateLevelDatasAndUpdateUserInfo(LevelRecord levelData,SocialUser user,
			final Callback callback) {
		// levelData and user are only logged here; a null in either surfaces as a
		// NullPointerException from parseToUpdateAndUpdateBatchReqObject, thrown to the caller
		// before sending.
		Gdx.app.log(GameConfig.gameName, "updateLevelDatasAndUpdateUserInfo() - levelData=" + levelData + ",user=" + user);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(AdManager.settings.getUrl("URL_BATCH"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		// The batch holds two PUT sub-requests: the level record's changed fields first, then the
		// user's score and passLevel.
		BatchReq reqObj = parseToUpdateAndUpdateBatchReqObject(levelData,user);
		Gdx.app.log(GameConfig.gameName, "updateLevelDatasAndUpdateUserInfo() - batchReqObject=" + reqObj);
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(reqObj));
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					// Only the HTTP status is checked here. The per-request results in the batch
					// body are not read, and nothing is put into data.
					callbackData.success = true;
					callbackData.message = "success";
					if(callback!=null)callback.onResult(callbackData);
				}else{
					Gdx.app.error("acmegames-common", "updateLevelDatasAndUpdateUserInfo() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "updateLevelDatasAndUpdateUserInfo.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "updateLevelDatasAndUpdateUserInfo.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**Bmob批量请求(Insert)
	 * @param levelDatas
	 * @return
	 */
	private static BatchReq parseToBatchReqObject(List<LevelRecord> levelDatas){
		// One POST sub-request is built per LevelRecord, in list order, all aimed at the LevelData
		// table path. The LevelRecord itself is the body, so Gson serializes every non-null field
		// it holds, not a chosen subset.
		BatchReq batchReqObject = new BatchReq();
		
		List<SingleReq> list = new ArrayList<SingleReq>();
		
		for(LevelRecord ld : levelDatas){
			SingleReq req = new SingleReq();
			req.setBody(ld);
			req.setMethod("POST");
			req.setPath("/1/classes/LevelData");
			list.add(req);
		}
		batchReqObject.setRequests(list);
		return batchReqObject;
	}
	
	/**Bmob批量请求(Insert and Update)
	 * @param levelDatas
	 * @param user
	 * @return
	 */
	private static BatchReq parseToInsertAndUpdateBatchReqObject(List<LevelRecord> levelDatas, SocialUser user){
		// The loop is the same insert loop as in parseToBatchReqObject, plus one extra sub-request
		// for the user, so N records give N+1 sub-requests. Example: two records produce POST
		// LevelData, POST LevelData, then PUT SocializeUser/<objectId>.
		BatchReq batchReqObject = new BatchReq();
		
		List<SingleReq> list = new ArrayList<SingleReq>();
		
		for(LevelRecord ld : levelDatas){
			SingleReq req = new SingleReq();
			req.setBody(ld);
			req.setMethod("POST");
			req.setPath("/1/classes/LevelData");
			list.add(req);
		}
		
		//更新user的信息
		SingleReq userReq = new SingleReq();
		// Only non-null fields go into the map. A user with score 1200 and passLevel null sends
		// {"score":1200}, and a user with both null sends {}.
		Map<String,Object> updateMapObj = new HashMap<String,Object>();
		if(user.getScore()!=null)updateMapObj.put("score", user.getScore());
		if(user.getPassLevel()!=null)updateMapObj.put("passLevel", user.getPassLevel());
		userReq.setBody(updateMapObj);
		userReq.setMethod("PUT");
		// user.getObjectId() is concatenated as is, so the user must already carry the objectId
		// returned by register or a lookup; a null id becomes the text null in the path.
		userReq.setPath("/1/classes/SocializeUser/" + user.getObjectId());
		list.add(userReq);
		
		batchReqObject.setRequests(list);
		return batchReqObject;	
	}
	
	/**Bmob批量请求(Update and Update)
	 * @param levelData
	 * @param user
	 * @return
	 */
	private static BatchReq parseToUpdateAndUpdateBatchReqObject(LevelRecord levelData, SocialUser user){
		// No inserts are made here: the batch always holds exactly two PUT sub-requests, the
		// record first and the user second.
		BatchReq batchReqObject = new BatchReq();
		
		List<SingleReq> list = new ArrayList<SingleReq>();
		
		//更新LevelData的信息
		SingleReq levelDataReq = new SingleReq();
		// Only level, score and starNum are copied, each only if non-null, as in updateLevelData,
		// so no other LevelRecord field reaches the server.
		Map<String,Object> updateMapObj = new HashMap<String,Object>();
		if(levelData.getLevel()!=null)updateMapObj.put("level", levelData.getLevel());
		if(levelData.getScore()!=null)updateMapObj.put("score", levelData.getScore());
		if(levelData.getStarNum()!=null)updateMapObj.put("starNum", levelData.getStarNum());
		levelDataReq.setBody(updateMapObj);
		levelDataReq.setMethod("PUT");
		// levelData must carry the objectId of an existing row, such as an id returned in data by
		// saveLevelData or batchSaveLevelDatas.
		levelDataReq.setPath("/1/classes/LevelData/" + levelData.getObjectId());
		list.add(levelDataReq);
		
		//更新user的信息
		SingleReq userReq = new SingleReq();
		// A second map is used so that the user body does not pick up the level fields already put
		// in updateMapObj.
		Map<String,Object> userMapObj = new HashMap<String,Object>();
		if(user.getScore()!=null)userMapObj.put("score", user.getScore());
		if(user.getPassLevel()!=null)userMapObj.put("passLevel", user.getPassLevel());
		userReq.setBody(userMapObj);
		userReq.setMethod("PUT");
		userReq.setPath("/1/classes/SocializeUser/" + user.getObjectId());
		list.add(userReq);
		
		batchReqObject.setRequests(list);
		return batchReqObject;	
	}
	
	/**更新用户信息（主要包括分数、通关数、用户头像、用户名）
	 * 
	 * @param user
	 * @param callback
	 */
	public static void updateUserInfo(SocialUser user, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "updateUserInfo() - user=" + user);
		
		// The PUT goes to URL_USER/objectId, so the user must already exist on the server.
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		httpRequest.setUrl(AdManager.settings.getUrl("URL_USER") + "/" + user.getObjectId());
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		// Ten optional fields are checked one by one and only non-null ones are sent. Example: a
		// user with only displayName set sends just that key, leaving other columns out of the
		// body. Fields not listed here, such as objectId, are never sent.
		Map<String,Object> mapObj = new HashMap<String,Object>();
		if(user.getScore()!=null)mapObj.put("score", user.getScore());
		if(user.getPassLevel()!=null)mapObj.put("passLevel", user.getPassLevel());
		if(user.getHeadPicUrl()!=null)mapObj.put("headPicUrl", user.getHeadPicUrl());
		if(user.getChannalCode()!=null)mapObj.put("channalCode", user.getChannalCode());
		if(user.getDisplayName()!=null)mapObj.put("displayName", user.getDisplayName());
		if(user.getFirstName()!=null)mapObj.put("firstName", user.getFirstName());
		if(user.getGender()!=null)mapObj.put("gender", user.getGender());
		if(user.getHeadPicFileName()!=null)mapObj.put("headPicFileName", user.getHeadPicFileName());
		if(user.getLastName()!=null)mapObj.put("lastName", user.getLastName());
		if(user.getUsername()!=null)mapObj.put("username", user.getUsername());
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(mapObj));

		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The response body is not read: success reflects only the status, and data stays
				// null on both outcomes.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					callbackData.success = true;
					callbackData.message = "success";
					
					if(callback!=null)callback.onResult(callbackData);
				}else{
					Gdx.app.error("acmegames-common", "updateUserInfo() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "updateUserInfo.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "updateUserInfo.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**注册用户
	 * 
	 * @param user
	 * @param callback data is the new created objectId
	 */
	public static void register(SocialUser user, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "register() - user=" + user);
		
		// The POST to URL_USER creates a row. Later calls such as updateUserInfo, getBmobUser and
		// the batch builders address the user by the objectId this call returns in data.
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		httpRequest.setUrl(AdManager.settings.getUrl("URL_USER"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		Gson gson = new Gson();
		// The whole SocialUser is serialized, not a field map as in updateUserInfo, so every
		// non-null field it holds is sent.
		httpRequest.setContent(gson.toJson(user));
		
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						// Gson returns null for an empty body, so getObjectId() would then throw
						// and the catch reports failed instead of success.
						InsertResp respObj = gson.fromJson(response, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// data is the objectId the server assigned to the new user.
						callbackData.data = respObj.getObjectId();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "register() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "register() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "register.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "register.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}

	/**保存当前用户的通关记录
	 * 
	 * @param levelData
	 * @param callback data is the new created objectId
	 */
	public static void saveLevelData(LevelRecord levelData, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "saveLevelData() - levelData=" + levelData);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		// This is a single insert to URL_LEVEL_DATA; batchSaveLevelDatas does the same for many
		// records in one request.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_LEVEL_DATA"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(levelData));
		
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						// The success handling is the same as in register: the new objectId goes
						// into data, and a null parse result is reported through the catch.
						InsertResp respObj = gson.fromJson(response, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = respObj.getObjectId();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "saveLevelData() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "saveLevelData() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "saveLevelData.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "saveLevelData.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}

	/**更新通关档次
	 * 
	 * @param levelData
	 * @param callback
	 */
	public static void updateLevelData(LevelRecord levelData, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "updateLevelData() - levelData=" + levelData);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		// The record's objectId is appended to the path, so the record must have been saved before
		// and must carry its id.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_LEVEL_DATA") + "/" + levelData.getObjectId());
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		// Only level, score and starNum can change, each only when non-null. Example: score 900,
		// starNum 3 and level null send a body with just score 900 and starNum 3. The key order is
		// not fixed, since HashMap keeps none.
		Map<String,Object> mapObj = new HashMap<String,Object>();
		if(levelData.getLevel()!=null)mapObj.put("level", levelData.getLevel());
		if(levelData.getScore()!=null)mapObj.put("score", levelData.getScore());
		if(levelData.getStarNum()!=null)mapObj.put("starNum", levelData.getStarNum());
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(mapObj));
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// No body is read, so a 2xx status alone means success and data stays null.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					callbackData.success = true;
					callbackData.message = "success";
					
					if(callback!=null)callback.onResult(callbackData);
				}else{
					Gdx.app.error("acmegames-common", "updateLevelData() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "updateLevelData.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "updateLevelData.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**获取某关卡积分排行榜前几名，按score倒序排序
	 * 
	 * @param level
	 * @param top
	 * @param callback data is a list object
	 */
	public static void getLevelDataTopRank(int level, int top, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "getLevelDataTopRank() - level=" + level + ",top=" + top);
		
		// The where clause is built with Gson from a map rather than by hand, so the int level is
		// written as a JSON number.
		Map<String,Object> whereObj = new HashMap<String,Object>();
		whereObj.put("level", level);
		Gson gson = new Gson();
		String whereObjJson = gson.toJson(whereObj);
		// Example: level 5 and top 10 give ?where=%7B%22level%22%3A5%7D&order=-score&limit=10. The
		// leading minus sorts score descending and is left as is by URLEncoder. top is passed
		// unchecked as the row limit.
		String url = AdManager.settings.getUrl("URL_LEVEL_DATA") + "?where=" 
				+ URLEncoder.encode(whereObjJson) + "&order=" + URLEncoder.encode("-score") + "&limit=" + top;
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						// A body with no results key leaves getResults() null, which the check
						// below treats the same as an empty list.
						GetLevelDataResp respObj = gson.fromJson(response, GetLevelDataResp.class);
						Gdx.app.log(GameConfig.gameName, "getLevelDataTopRank() - resp=" + respObj);
						// Results are copied into a new list, which the callback then receives as
						// data.
						if(respObj!=null&&respObj.getResults()!=null&&respObj.getResults().size()>0){
							List<LevelData> list = new ArrayList<LevelData>();
							for(LevelData u : respObj.getResults()){
								list.add(u);
							}
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = list;
							if(callback!=null)callback.onResult(callbackData);
							// Returning here skips the shared callback call after the try, so a
							// non-empty result reaches the callback once.
							return;
						}
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getLevelDataTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
						// This return is needed for the same reason; without it the callback after
						// the try would run a second time with the same failed result.
						return;
					}
					// An empty result is reported like getUserAllLevelData's: success false, data null.
					if (callback != null)
						callback.onResult(callbackData);
				}else{
					Gdx.app.error("acmegames-common", "getLevelDataTopRank() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getLevelDataTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getLevelDataTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**获取某用户的所有通关数据
	 * 
	 * @param userId
	 * @param callback data is a list object
	 */
	public static void getUserAllLevelData(String userId, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "getUserAllLevelData() - userId=" + userId);
		
		// LevelData rows are filtered by userId and sorted by level ascending. Because of limit
		// 250, a user with more records gets only the 250 with the lowest levels.
		Map<String,Object> whereObj = new HashMap<String,Object>();
		whereObj.put("userId", userId);
		Gson gson = new Gson();
		String whereObjJson = gson.toJson(whereObj);
		String url = AdManager.settings.getUrl("URL_LEVEL_DATA") + "?where=" 
				+ URLEncoder.encode(whereObjJson) + "&order=" + URLEncoder.encode("level") + "&limit=250";
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						GetLevelDataResp respObj = gson.fromJson(response, GetLevelDataResp.class);
						Gdx.app.log(GameConfig.gameName, "getUserAllLevelData() - resp=" + respObj);
						// An empty or missing result list leaves success false, message "error" and
						// data null. This looks the same as a failure except for the message text.
						// getUserTopRank reports an empty page as success instead.
						if(respObj!=null&&respObj.getResults()!=null&&respObj.getResults().size()>0){
							List<LevelData> list = new ArrayList<LevelData>();
							for(LevelData u : respObj.getResults()){
								list.add(u);
							}
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = list;
						}else{
							callbackData.data =  null;
						}
						
						// The callback runs once after either branch; the difference between found
						// and empty is only success, message and data.
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getUserAllLevelData() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getUserAllLevelData() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getUserAllLevelData.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getUserAllLevelData.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**按page和pageSize获取用户排行数据，order by passLevel desc,score desc
	 * 
	 * @param page 从1开始，第1页，第2页
	 * @param pageSize
	 * @param callback data is a list object
	 */
	public static void getUserTopRank(int page, int pageSize, final Callback callback){
		// page is 1-based: skip = (page-1)*pageSize. Example: page 3 and pageSize 20 give
		// limit=20&skip=40, rows 41 to 60. The order -passLevel,-score is encoded as
		// -passLevel%2C-score and sorts by passLevel descending, ties by score descending.
		String url = AdManager.settings.getUrl("URL_USER") +
				"?order=" + URLEncoder.encode("-passLevel,-score") + "&limit=" + pageSize + "&skip=" + ((page-1)*pageSize); //order by passLevel desc,score desc
		// A GET sends no body, so only the two Bmob headers are set here and no Content-Type.
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setUrl(url);
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						GetSocializeUserResp respObj = gson.fromJson(response, GetSocializeUserResp.class);
						Gdx.app.log(GameConfig.gameName, "getUserTopRank() - resp=" + respObj);
						callbackData.success = true;
						callbackData.message = "success";
						// An empty page still counts as success here, and data is left null.
						// Callers detect the end of the ranking by a null data, not by
						// success.
						if(respObj!=null&&respObj.getResults()!=null&&respObj.getResults().size()>0){
							// The results list from the response is passed on as is, not copied
							// into a new list as getLevelDataTopRank does.
							callbackData.data = respObj.getResults();
						}else{
							callbackData.data = null;
						}
						
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getUserTopRank() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getUserTopRank() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getUserTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**统计排行榜上排在给定通关数和分数之前或与之并列的用户数，即排行位置
	 * 
	 * @param passLevel
	 * @param score
	 * @param callback data is the count number
	 */
	public static void getUserRankPosition(final int passLevel, final int score, final Callback callback){
		// Counts users ranked at or above the given values in getUserTopRank's order: a higher
		// passLevel, or the same passLevel and a score at least as high. limit=0 asks for no rows
		// and count=1 asks for the total, which comes back through getCount. Both bounds are
		// ints, so they are concatenated straight into the JSON text. Example: passLevel=12,
		// score=3400 gives where {"$or": [ {"passLevel":{"$gte":13}}, {"$and": [ {"passLevel":12},
		// {"score":{"$gte":3400}} ]} ]}.
		String url = AdManager.settings.getUrl("URL_USER") + "?where=" + URLEncoder.encode("{\"$or\": [ {\"passLevel\":{\"$gte\":" + (passLevel + 1) + "}}, {\"$and\": [ {\"passLevel\":" + passLevel + "},  {\"score\":{\"$gte\":" + score + "} }] } ] }") + "&limit=0&count=1";
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setUrl(url);
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				// The raw body is logged with the inputs before the status check, so failed
				// responses also appear in the log.
				Gdx.app.log(GameConfig.gameName, "getUserRankPosition() - level=" + passLevel + ",score=" + score + ",resp=" + response);
				
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						// The response is parsed only for its count. Gson returns null for an
						// empty body, and then getCount() throws and the call is reported failed.
						GetUserRankPositionResp respObj = gson.fromJson(response, GetUserRankPositionResp.class);
						Gdx.app.log(GameConfig.gameName, "getUserRankPosition() - resp=" + respObj);
						// Example: three users at passLevel 13 or more, one at passLevel 12 with
						// score 3500, and the caller's own row at 12 and 3400 give a count of 5,
						// which is the caller's 1-based position in getUserTopRank's order.
						callbackData.success = true;
						callbackData.message = "success";
						// data is the raw count of matching users. A user stored with exactly
						// these passLevel and score values is counted too.
						callbackData.data = respObj.getCount();
						
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getUserRankPosition() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getUserRankPosition() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getUserRankPosition.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getUserRankPosition.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**查询在aUserId,bUserId之间的所有消息记录
	 * @param aUserId
	 * @param bUserId
	 * @param callback data is ChatMessage array objects
	 */
	public static void getLatelyMessages(String aUserId, String bUserId, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "getLatelyMessages() - userId=" + aUserId);
		
		Gson gson = new Gson();
		// the ids are written as escaped JSON strings so they cannot change the query
		String whereStr = "{\"$or\":[{\"sender\":" + gson.toJson(aUserId) + ",\"receiver\":" + gson.toJson(bUserId) + "}, " +
				"{\"receiver\":" + gson.toJson(aUserId) + ",\"sender\":" + gson.toJson(bUserId) + "}]}";
		// The $or matches messages in either direction between the two users. The results are
		// ordered by createdAt ascending and capped at 100, so with more than 100 messages only
		// the 100 oldest come back.
		String url = AdManager.settings.getUrl("URL_CHAT_MESSAGE") + "?where=" 
				+ URLEncoder.encode(whereStr) + "&order=" + URLEncoder.encode("createdAt") + "&limit=100";
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						GetChatMessageResp respObj = gson.fromJson(response, GetChatMessageResp.class);
						Gdx.app.log(GameConfig.gameName, "getLatelyMessages() - resp=" + respObj);
						callbackData.success = true;
						callbackData.message = "success";
						// data is the results list exactly as parsed. An empty conversation still
						// reports success, unlike the user lookups, while a null parse result
						// throws and is reported failed.
						callbackData.data =  respObj.getResults();
						
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getLatelyMessages() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getLatelyMessages() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getLatelyMessages.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getLatelyMessages.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**根据channalUserId查询Bmob用户信息
	 * @param channalUserId
	 * @param callback data is a SocializeUser object
	 */
	public static void getBmobUserByChannalUserId(String channalUserId, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "getBmobUserByChannalUserId() - channalUserId=" + channalUserId);
		
		// The channalUserId value goes through Gson, so it is written as a quoted JSON string
		// inside the where clause. No limit or order is added.
		Map<String,Object> whereObj = new HashMap<String,Object>();
		whereObj.put("channalUserId", channalUserId);
		Gson gson = new Gson();
		String whereObjJson = gson.toJson(whereObj);
		// Example: channalUserId abc gives ?where=%7B%22channalUserId%22%3A%22abc%22%7D.
		String url = AdManager.settings.getUrl("URL_USER") + "?where=" + URLEncoder.encode(whereObjJson);
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						GetSocializeUserResp respObj = gson.fromJson(response, GetSocializeUserResp.class);
						Gdx.app.log(GameConfig.gameName, "getBmobUserByChannalUserId() - resp=" + respObj);
						// If several users share a channalUserId, the first row returned is taken,
						// and no order is requested. Not found leaves success false, message
						// "error" and data null.
						if(respObj!=null&&respObj.getResults()!=null&&respObj.getResults().size()>0){
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = respObj.getResults().get(0);
						}else{
							// data is already null from construction; the else keeps the not-found
							// outcome explicit beside the found branch.
							callbackData.data =  null;
						}
						
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getBmobUserByChannalUserId() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getBmobUserByChannalUserId() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getBmobUserByChannalUserId.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getBmobUserByChannalUserId.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**保存消息记录
	 * 
	 * @param chatMessage
	 * @param callback data is the new created objectId
	 */
	public static void saveChatMessage(ChatMessage chatMessage, final Callback callback){
		// Posts the whole ChatMessage. data is the objectId the server assigned.
		Gdx.app.log(GameConfig.gameName, "saveChatMessage() - levelData=" + chatMessage);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		// A message saved here is later returned by getLatelyMessages and, while its state is 0,
		// by the two unread queries.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_CHAT_MESSAGE"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(chatMessage));
		
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						InsertResp respObj = gson.fromJson(response, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// data is the new message's objectId, the id that markMessageReaded
						// expects.
						callbackData.data = respObj.getObjectId();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "saveChatMessage() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "saveChatMessage() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "saveChatMessage.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "saveChatMessage.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**标记消息记录为已阅读
	 * 
	 * @param messageObjectId
	 * @param callback
	 */
	public static void markMessageReaded(String messageObjectId, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "markMessageReaded() - messageObjectId=" + messageObjectId);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
		// messageObjectId is appended to the chat table URL, for example an id returned in data by
		// saveChatMessage or read from a fetched ChatMessage.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_CHAT_MESSAGE") + "/" + messageObjectId);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		Map<String,Object> postObj = new HashMap<String,Object>();
		// state 1 marks the message read. getLatelyUnreadMessages and getAllUnreadMessages both
		// filter on state 0, so a marked message drops out of both.
		postObj.put("state", 1);
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(postObj));
		
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					callbackData.success = true;
					callbackData.message = "success";
					// The body is not read, so success means only that the server accepted the
					// PUT, and data stays null.
					if(callback!=null)callback.onResult(callbackData);
				}else{
					Gdx.app.error("acmegames-common", "markMessageReaded() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "markMessageReaded.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "markMessageReaded.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**查询对方发来的未阅读消息（对应表记录的state为0）
	 * 
	 * @param sender
	 * @param receiver
	 * @param callback data is ChatMessage array objects
	 */
	public static void getLatelyUnreadMessages(String sender, String receiver, final Callback callback){
		// The where clause matches sender, receiver and state 0 exactly, so unlike
		// getLatelyMessages it looks in one direction only: unread messages from sender to
		// receiver. No entry log is written for this method.
		Map<String,Object> whereObj = new HashMap<String,Object>();
		whereObj.put("sender", sender);
		whereObj.put("receiver", receiver);
		whereObj.put("state", 0);
		Gson gson = new Gson();
		String whereObjJson = gson.toJson(whereObj);
		// Results come back oldest first, at most 100. Marking the returned ids with
		// markMessageReaded lets the next call return the following ones.
		String url = AdManager.settings.getUrl("URL_CHAT_MESSAGE") + "?where=" 
				+ URLEncoder.encode(whereObjJson) + "&order=" + URLEncoder.encode("createdAt") + "&limit=100";
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						GetChatMessageResp respObj = gson.fromJson(response, GetChatMessageResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// When nothing is unread, data is an empty list and success is still true;
						// a null parse result throws and is reported failed.
						callbackData.data = respObj.getResults();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getLatelyUnreadMessages() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getLatelyUnreadMessages() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getLatelyUnreadMessages.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getLatelyUnreadMessages.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**保存在线配置
	 * 
	 * @param bean
	 * @param callback data is the new created objectId
	 */
	public static void saveOnlineConig(OnlineConfig bean, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "saveOnlineConig() - bean=" + bean);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		// Posts the whole OnlineConfig. data is the objectId the server assigned.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_ONLINE_CONFIG"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		Gson gson = new Gson();
		// The whole OnlineConfig is serialized, so only its non-null fields reach the server.
		httpRequest.setContent(gson.toJson(bean));
		
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						InsertResp respObj = gson.fromJson(response, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// As in the other inserts, data is the new row's objectId, and an empty
						// body makes getObjectId() throw into the catch.
						callbackData.data = respObj.getObjectId();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "saveOnlineConig() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "saveOnlineConig() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "saveOnlineConig.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "saveOnlineConig.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**
	 * Saves one RecommendGame row. data is the new objectId, and a null callback makes the call
	 * fire-and-forget.
	 */
	public static void saveRecommendGame(RecommendGame bean, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "saveRecommendGame() - bean=" + bean);
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
		// The target is URL_RECOMMEND_GAME; apart from that URL and the log text, the flow matches
		// saveOnlineConig.
		httpRequest.setUrl(AdManager.settings.getUrl("URL_RECOMMEND_GAME"));
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		httpRequest.setHeader("Content-Type", "application/json");
		Gson gson = new Gson();
		httpRequest.setContent(gson.toJson(bean));
		
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						InsertResp respObj = gson.fromJson(response, InsertResp.class);
						callbackData.success = true;
						callbackData.message = "success";
						// data carries the objectId taken from the InsertResp body.
						callbackData.data = respObj.getObjectId();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "saveRecommendGame() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "saveRecommendGame() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "saveRecommendGame.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "saveRecommendGame.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
	
	/**获取发给某用户的所有未阅读消息（对应表记录的state为0）
	 * 
	 * @param userId
	 * @param callback data is ChatMessage array objects
	 */
	public static void getAllUnreadMessages(String userId, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "getAllUnreadMessages() - userId=" + userId);
		
		// The query matches unread messages to userId from any sender: receiver equals userId and
		// state is 0, oldest first, at most 100. getLatelyUnreadMessages narrows the same query to
		// one sender.
		Map<String,Object> whereObj = new HashMap<String,Object>();
		whereObj.put("receiver", userId);
		whereObj.put("state", 0);
		Gson gson = new Gson();
		String whereObjJson = gson.toJson(whereObj);
		String url = AdManager.settings.getUrl("URL_CHAT_MESSAGE") + "?where=" 
				+ URLEncoder.encode(whereObjJson) + "&order=" + URLEncoder.encode("createdAt") + "&limit=100";
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						GetChatMessageResp respObj = gson.fromJson(response, GetChatMessageResp.class);
						Gdx.app.log(GameConfig.gameName, "getAllUnreadMessages() - resp=" + respObj);
						callbackData.success = true;
						callbackData.message = "success";
						// No emptiness check is made, so an empty inbox gives success true with an
						// empty list, and callers tell "no messages" from failure by success.
						callbackData.data =  respObj.getResults();
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getAllUnreadMessages() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getAllUnreadMessages() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getAllUnreadMessages.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getAllUnreadMessages.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}

	
	/**
	 * Fetches one SocializeUser by objectId. data is the SocializeUser read from the response
	 * body.
	 */
	public static void getBmobUser(String objectId, final Callback callback){
		Gdx.app.log(GameConfig.gameName, "getBmobUser() - objectId=" + objectId);
		
		// The user is fetched by path rather than by a where clause, with objectId appended as
		// given, so the id must already be known, for example from register.
		String url = AdManager.settings.getUrl("URL_USER") + "/" + objectId;
		
		Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-Bmob-Application-Id", AdManager.settings.getAppId());
		httpRequest.setHeader("X-Bmob-REST-API-Key", AdManager.settings.getRestApiKey());
		final BmobResult callbackData = new BmobResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String response = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if(statusCode>=200 && statusCode<300){
					try{
						Gson gson = new Gson();
						// The body is a single object, not a results wrapper, so it is parsed
						// straight into SocializeUser. Gson returns null for an empty body, which
						// takes the else branch: success false, message still error, data null.
						SocializeUser respObj = gson.fromJson(response, SocializeUser.class);
						Gdx.app.log(GameConfig.gameName, "getBmobUser() - resp=" + respObj);
						if(respObj!=null){
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data =  respObj;
						}else{
							callbackData.data =  null;
						}
						
						if(callback!=null)callback.onResult(callbackData);
					}catch(Exception e){
						Gdx.app.error("acmegames-common", "getBmobUser() - error, e=" + e.getMessage(), e);
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.onResult(callbackData);
					}
				}else{
					Gdx.app.error("acmegames-common", "getBmobUser() - statusCode=" + statusCode);
					// A non-2xx status, whatever its cause, is reported only through message, with
					// data left null.
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.onResult(callbackData);
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("acmegames-common", "getBmobUser.failed() - t=" + t.getMessage(), t);
				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.onResult(callbackData);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("acmegames-common", "getBmobUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null)
					callback.onResult(callbackData);
			}

		});
	}
}
