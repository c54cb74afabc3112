/*
 * Checks that CPSparseArray gives values() in ascending key order whatever the insertion order,
 * and that putAll copies every entry of a plain SparseArray.
 */
package com.sydarex.chempro.util;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CPSparseArrayTest {
    @Test
    public void valuesComeInKeyOrderAndPutAllAddsEveryEntry() {
        CPSparseArray<String> array = new CPSparseArray<>();
        array.put(7, "N");
        array.put(1, "H");
        array.put(6, "C");
        // Keys go in as 7, 1, 6; values come out by key 1, 6, 7.
        assertEquals(Arrays.asList("H", "C", "N"), new ArrayList<>(array.values()));

        SparseArray<String> more = new SparseArray<>();
        more.put(8, "O");
        more.put(2, "He");
        array.putAll(more);
        assertEquals(5, array.size());
        // The merged keys 1, 2, 6, 7, 8 interleave the two sources.
        assertEquals(Arrays.asList("H", "He", "C", "N", "O"), new ArrayList<>(array.values()));
    }
}
