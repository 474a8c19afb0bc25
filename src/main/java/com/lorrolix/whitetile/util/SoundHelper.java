package com.lorrolix.whitetile.util;

import com.lorrolix.common.utils.SoundPlayer;

/**
 * Piano notes of the tile modes: each call plays the next of sound1..sound26 in turn, and a new
 * run starts again from sound1.
 */
public final class SoundHelper {

	static int nextNote = 0;

	public static void reset() {
		nextNote = 0;
	}

	public static void init() {
		reset();
	}

	public static void load() {
		reset();
	}

	public static void startMusic() {
		reset();
	}

	public static void playNext() {
		SoundPlayer.play("sound" + (nextNote++ % 26 + 1));
	}

	public static void playTap() {
		playNext();
	}

	public static void playNote() {
		playNext();
	}

	public static void playPianoNote() {
		playNext();
	}

	public static void vibrate() {
		playNext();
	}
}
