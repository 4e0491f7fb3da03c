package com.dorretec.android.view_new;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders keys by their mapped values; null values sort after non-null ones.
 */
class ValueComparator implements Comparator {
    private final Map map;

    ValueComparator(Map map) {
        this.map = map;
    }

    public int compare(Object a, Object b) {
        Object aValue = this.map.get(a);
        Object bValue = this.map.get(b);
        // Values that are not Comparable count as equal; a null bValue sorts after a non-null aValue.
        return aValue == null ? bValue == null ? 0 : 1 : bValue == null ? -1 : aValue instanceof Comparable ? ((Comparable) aValue).compareTo(bValue) : 0;
    }
}
