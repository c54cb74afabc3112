/*
 * Extends the platform sparse array with two bulk helpers: one collects every stored value, in
 * ascending key order, into a new list, and the other copies every entry of another sparse array
 * into this one.
 */
package com.sydarex.chempro.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;

public class CPSparseArray<E> extends SparseArray<E> {
    @SuppressWarnings("unused")
    public Collection<E> values() {
        final Collection<E> values = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            final int key = keyAt(i);
            values.add(get(key));
        }
        return values;
    }

    @SuppressWarnings("unused")
    public void putAll(SparseArray<E> dataPoints) {
        for (int i = 0; i < dataPoints.size(); i++) {
            // Put replaces the value under a key that already exists here, so entries from
            // dataPoints win over existing ones.
            put(dataPoints.keyAt(i), dataPoints.valueAt(i));
        }
    }
}
