/*
 * Keeps the latest chat for each receiver in the lately_chat preferences as one
 * "sender|receiver|content|time" line, and reads back the lines sent by a given user.
 */
package com.lorrolix.socialize.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lorrolix.socialize.bmob.entity.LatelyChat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class LatelyChatStore {
	private static DateFormat dateFormat = new SimpleDateFormat(
	"yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Returns only the records whose sender equals currUserId, in the order of the preferences key
	 * set; no sort is applied.
	 */
	public static List<LatelyChat> loadLatelyChats(String currUserId) {
		List<LatelyChat> list = new ArrayList<LatelyChat>();

		Preferences pref = Gdx.app.getPreferences("lately_chat");
		Map<String, ?> props = pref.get();
		for (String key : props.keySet()) {
			String str = pref.getString(key);
			if(str==null || "".equals(str)){
				continue;
			}
			// 解析现值，放回list
			// The content may hold bars, so the time follows the last one.
			String[] arr = str.split("\\|", 3);
			// For example, "u1|u2|a|b|T" splits into u1, u2 and "a|b|T". The last bar is at index
			// 3, so the content is "a|b" and the time is "T".
			int last = arr[2].lastIndexOf('|');
			LatelyChat tmp = new LatelyChat();
			tmp.setSender(arr[0]);
			tmp.setReceiver(arr[1]);
			tmp.setContent(arr[2].substring(0, last));
			tmp.setCreatedAt(arr[2].substring(last + 1));
			if(tmp.getSender().equals(currUserId)){
				list.add(tmp);
			}
		}

		return list;
	}
	
	/**
	 * Stamps the chat with the current time, replacing any createdAt it had. The line is keyed by
	 * the receiver, so a newer chat to the same receiver replaces the older one.
	 */
	public static void saveLatelyChat(LatelyChat latelyChat){
		latelyChat.setCreatedAt(dateFormat.format(new Date()));
		
		Preferences pref = Gdx.app.getPreferences("lately_chat");
		//put覆盖原值
		pref.putString(latelyChat.getReceiver(),
				latelyChat.getSender() + "|" + latelyChat.getReceiver() + "|"
						+ latelyChat.getContent() + "|" + latelyChat.getCreatedAt());
		pref.flush();
	}
}
