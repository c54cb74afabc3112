/*
 * Builds a two-button alert dialog in a support DialogFragment and returns it from onCreateDialog;
 * both buttons act through the host activity, which is read with getActivity() at the moment of
 * use.
 */
package com.sydarex.chempro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;

/**
 * Shown for a locked flashcard set. Buying any lesson pack unlocks every set; Buy Lessons opens the
 * lesson store, Cancel closes the dialog.
 */
public class BuyAtLeastOneLessonPackDialogFragment extends DialogFragment {

    /**
     * Takes no arguments and sets no arguments Bundle, so every instance shows the same dialog.
     */
    public static BuyAtLeastOneLessonPackDialogFragment newInstance() {
        return new BuyAtLeastOneLessonPackDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the host activity as its context, so the fragment must be attached when
        // onCreateDialog runs.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Flashcards locked");
        builder.setMessage("Buy at least one lesson pack to unlock every flashcard set.");

        builder.setPositiveButton("Buy Lessons", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The store starts from the host activity before the dialog closes, so Back from
                // the store returns to the host without this dialog.
                getActivity().startActivity(BuyLessonsSelectionActivity.getLaunchIntent(getActivity()));
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
