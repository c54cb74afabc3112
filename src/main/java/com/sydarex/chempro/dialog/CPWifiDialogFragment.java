package com.sydarex.chempro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity;

/**
 * Shown on a mobile network before a purchase: lesson downloads are large. The go-ahead purchases
 * through the host ProductDetailActivity; Cancel closes the dialog.
 */
public class CPWifiDialogFragment extends DialogFragment {

    public static CPWifiDialogFragment newInstance() {
        return new CPWifiDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Not on Wi-Fi");
        builder.setMessage("Lesson videos are large downloads and can use much of a mobile data plan. "
                + "Connect to Wi-Fi first, or go ahead on mobile data?");

        builder.setPositiveButton("Go ahead", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ((ProductDetailActivity) getActivity()).purchaseProduct();
                dialog.dismiss();
            }
        });

        // Negative Cancel button just dismisses the dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
