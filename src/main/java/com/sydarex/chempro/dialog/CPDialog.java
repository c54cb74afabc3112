/*
 * A platform dialog whose content view is always cp_dialog_base, set in the constructor.
 */
package com.sydarex.chempro.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sydarex.chempro.R;

public class CPDialog extends Dialog {
    public CPDialog(Context context) {
        super(context);
        this.setContentView(R.layout.cp_dialog_base);
    }


}
