// Stand-in for the Qihoo game-ad SDK's promotion wall (com.qihoo.gamead): the wall shows nothing.
package com.qihoo.gamead;

import android.app.Activity;

public class a {

	/** Sets the SDK up for the activity. */
	public static void a(Activity activity) {
	}

	/** Shows the promotion wall: the stand-in has none to show. */
	public static void b(Activity activity) {
	}
}
