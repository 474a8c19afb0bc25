/*
 * Euclidean distance in float precision, and travel time as distance divided by speed.
 */
package com.lorrolix.common.utils;

/**
 * Distances between two points and the time to cover them at a given speed.
 */
public final class GeometryUtils {
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/** Seconds needed to go from (x1,y1) to (x2,y2) at speed units per second. */
	public static float travelTime(float x1, float y1, float x2, float y2, float speed) {
		// Example: (0,0) to (3,4) at speed 2 gives 5/2 = 2.5 s; a speed of 0 gives infinity, or
		// NaN when the points are equal.
		return distance(x1, y1, x2, y2) / speed;
	}
}
