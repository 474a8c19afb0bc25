// Stand-in for the ad SDK's interstitial ad (net.imageloader.tools.st): there are no ads here, so showing one
// always reports that it could not be shown.
package net.imageloader.tools.st;

import android.content.Context;

public class imbzdg {

	/** Animation style "advanced". */
	public static final int ANIM_ADVANCE = 1;

	private static imbzdg instance;

	public static synchronized imbzdg isaypl(Context context) {
		if (instance == null) {
			instance = new imbzdg();
		}
		return instance;
	}

	/** Loads an ad: there is none to load. */
	public void isblpl() {
	}

	/** Sets the animation style. */
	public void iscapl(int animation) {
	}

	/** Shows the ad: none is shown, and the listener hears so. */
	public void iscxpl(Context context, imbydg listener) {
		listener.isbppl();
	}
}
