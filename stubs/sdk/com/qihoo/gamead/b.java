// Stand-in for the Qihoo game-ad SDK's reward broadcast (com.qihoo.gamead): no app is ever installed through the
// wall, so no broadcast carries a reward.
package com.qihoo.gamead;

import android.content.Context;
import android.content.Intent;

public class b {

	/** The reward that a broadcast carries; null when the intent carries none, which is always here. */
	public static b a(Context context, Intent intent) {
		return null;
	}

	/** Acknowledges the reward. */
	public void c() {
	}

	/** The callback's type. */
	public int a() {
		return 0;
	}

	/** The reward's name. */
	public String b() {
		return "";
	}
}
