package com.sydarex.chempro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the user that external storage is unavailable and how to make it available again. OK
 * closes the dialog.
 */
public class EnableExternalStorageDialogFragment extends DialogFragment {

    public static EnableExternalStorageDialogFragment newInstance() {
        return new EnableExternalStorageDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("External storage unavailable");
        builder.setMessage("Lesson videos need the device's external storage (SD card). "
                + "Insert or mount it, and stop sharing it with a computer over USB, then try again.");

        // OK just dismisses the dialog.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
