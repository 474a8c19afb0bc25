/*
 * Starts an external mail app from the held activity; nothing comes back to the game.
 */
package com.lorrolix.common.androidutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorrolix.whitetile.R;

/**
 * Feedback goes through the phone's own mail composer, with the app name as subject.
 */
public final class FeedbackHandler {

	private Activity activity;

	public FeedbackHandler(Activity activity) {
		this.activity = activity;
	}

	public final void show() {
		// A bare "mailto:" URI offers only mail apps and leaves the recipient empty.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		// startActivity is called directly; Android raises ActivityNotFoundException when no app
		// can take the intent.
		activity.startActivity(intent);
	}
}
