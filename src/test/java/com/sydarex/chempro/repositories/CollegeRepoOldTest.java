/*
 * Checks, on Robolectric's application assets, that CollegeRepoOld.getColleges matches names by
 * case-insensitive substring and caps its result at ten names.
 */
package com.sydarex.chempro.repositories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CollegeRepoOldTest {

    @Test
    public void filtersAssetNamesIgnoringCaseAtMostTen() {
        CollegeRepoOld repo = new CollegeRepoOld(RuntimeEnvironment.getApplication().getAssets());

        // The mixed-case query "sTATE" still matches, and Ohio before Florida shows the result is
        // not sorted alphabetically.
        assertEquals(Arrays.asList("Ohio State University", "Pennsylvania State University",
                "Florida State University", "Oregon State University", "Arizona State University",
                "Michigan State University", "Iowa State University"), repo.getColleges("sTATE"));
        // An empty query matches every name, so the ten-name cap applies.
        List<String> all = repo.getColleges("");
        assertEquals(10, all.size());
        assertEquals("Harvard University", all.get(0));
        assertEquals(10, repo.getColleges("university").size());
        // A query that matches nothing gives an empty list rather than null.
        assertEquals(0, repo.getColleges("xyz").size());
    }
}
