/*
 * Prints the result message and every ChatMessage returned by the getLatelyUnreadMessages test.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.Callback;
import com.lorrolix.common.BmobResult;
import com.lorrolix.socialize.bmob.entity.ChatMessage;

import java.util.List;

final class LatelyUnreadCallback implements Callback {

	@Override
	public void onResult(BmobResult result) {
		System.out.println(result.message);
		System.out.println(result.message);
		// The unchecked cast assumes data is a ChatMessage list; null data throws at size().
		List<ChatMessage> list = (List<ChatMessage>) result.data;
		System.out.println("list.size()="+list.size());
		for (ChatMessage cm : list) {
			System.out.println(cm);
		}
	}
}
