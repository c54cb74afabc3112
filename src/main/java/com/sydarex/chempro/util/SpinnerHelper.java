package com.sydarex.chempro.util;

import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Hands each call on to the spinner it wraps.
 */
public class SpinnerHelper {

    private final Spinner spinner;

    public SpinnerHelper(Spinner spinner) {
        this.spinner = spinner;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    /**
     * Null while the spinner has no adapter or an empty one.
     */
    public Object getSelectedItem() {
        return spinner.getSelectedItem();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }
}
