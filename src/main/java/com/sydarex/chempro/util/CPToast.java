/*
 * Shows a long-duration toast with the given message, for any caller holding a Context.
 */
package com.sydarex.chempro.util;

import android.content.Context;
import android.widget.Toast;

public class CPToast {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
