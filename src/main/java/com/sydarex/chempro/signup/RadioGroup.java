/*
 * Gives a set of views single-choice behaviour: selecting one view marks it selected and clears
 * the selected state on every other registered view.
 */
package com.sydarex.chempro.signup;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class RadioGroup {

    private final Set<View> views = new LinkedHashSet<>();

    public void addView(View view) {
        views.add(view);
    }

    public void selectView(View selectedView) {
        selectedView.setSelected(true);

        for (View view : views) {
            if (!view.equals(selectedView)) {
                view.setSelected(false);
            }
        }
    }
}
