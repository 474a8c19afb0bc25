/*
 * order is a public int without an initial value, so it starts at 0.
 */
package com.lorrolix.jellysplash.util;

/**
 * An item that OrderComparator sorts by ascending order.
 */
public class OrderedItem {
	public int order;
}
