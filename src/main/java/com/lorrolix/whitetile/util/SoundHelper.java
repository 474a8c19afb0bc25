/*
 * A single static counter, with one call to step it and one to reset it.
 */
package com.lorrolix.whitetile.util;

import com.lorrolix.common.utils.SoundPlayer;

/**
 * Piano notes of the tile modes: each call plays the next of sound1..sound26 in turn, and a new
 * run starts again from sound1.
 */
public final class SoundHelper {

	/**
	 * Static, so every mode's listeners share one sequence; playNext reads the value, then
	 * increments it.
	 */
	static int nextNote = 0;

	public static void reset() {
		nextNote = 0;
	}

	public static void playNext() {
		// nextNote++ % 26 + 1 maps 0 to sound1 and 25 to sound26, and 26 wraps back to sound1.
		SoundPlayer.play("sound" + (nextNote++ % 26 + 1));
	}
}
