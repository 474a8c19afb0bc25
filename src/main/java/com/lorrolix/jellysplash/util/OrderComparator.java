/*
 * Sorts OrderedItem objects by ascending order field using the difference; for example, orders 2
 * and 5 give −3, so 2 comes first. Any other type throws ClassCastException.
 */
package com.lorrolix.jellysplash.util;

import java.util.Comparator;

final class OrderComparator implements Comparator {
	@Override
	public final int compare(Object paramObject1, Object paramObject2) {
		final OrderedItem gameData1 = (OrderedItem) paramObject1;
		final OrderedItem gameData2 = (OrderedItem) paramObject2;
		return gameData1.order - gameData2.order;
	}
}
