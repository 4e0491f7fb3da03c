/*
 * Orders keys by the values they map to in the held map: keys with a null or absent value sort
 * last, Comparable values decide by compareTo, and other values count as equal.
 */
package com.dorretec.android.view_old;

import java.util.Comparator;
import java.util.Map;

class MapValueComparator
implements Comparator {

	private final Map map;

	MapValueComparator(Map map) { 
		this.map = map;
	}

	@Override
	public int compare(Object keyA, Object keyB) {
		Object valueA = this.map.get(keyA);
		Object valueB = this.map.get(keyB);
		if (valueA == null) {
			return valueB == null ? 0 : 1;
		} else if (valueB == null) {
			return -1;
		} else if (valueA instanceof Comparable) { 
			Comparable c = (Comparable) valueA;
			return c.compareTo(valueB); 
		} else { 
			return 0;
		}
	}
}
