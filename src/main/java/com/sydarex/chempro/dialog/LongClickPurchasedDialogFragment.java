/*
 * Dialog for a lesson the user owns. It shows the lesson's title and description with Play and
 * Cancel buttons. newInstance stores only the lesson ID in the fragment's arguments, and onCreate
 * looks the Lesson up again through the injected Lessons, so the system can recreate the fragment
 * from its arguments alone. onCreateDialog reads the lesson field and relies on onCreate having
 * run first. Play starts the lesson video when external storage is available; otherwise it opens
 * the enable-storage dialog.
 */
package com.sydarex.chempro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.external_storage_state.ExternalStorageState;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler;
import com.sydarex.chempro.lessons.models.Lesson;
import com.sydarex.chempro.lessons.models.Lessons;

import roboguice.fragment.RoboDialogFragment;

public class LongClickPurchasedDialogFragment extends RoboDialogFragment {
    /**
     * Argument key that newInstance writes and onCreate reads; both must use the same key.
     */
    private static String EXTRA_LESSON_NUMBER = "lessonNumber";

    @Inject
    private Lessons         lessons;
    @Inject
    private ExternalStorageStateHandler externalStorageStateHandler;

    /**
     * Built in onCreate from the host activity, not injected.
     */
    private CPDialogHandler cpDialogHandler;
    private Lesson lesson;

    public static LongClickPurchasedDialogFragment newInstance(Lesson lesson) {
        final LongClickPurchasedDialogFragment longClickPurchasedDialogFragment = new LongClickPurchasedDialogFragment();
        final Bundle arguments = new Bundle();
        // Only the lesson ID goes into the Bundle, so the arguments stay a plain int.
        arguments.putInt(EXTRA_LESSON_NUMBER, lesson.getLessonId());
        longClickPurchasedDialogFragment.setArguments(arguments);
        return longClickPurchasedDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // RoboDialogFragment injects the @Inject fields during super.onCreate, so lessons is only
        // usable after this call.
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // getInt returns 0 if the key is absent.
        final int lessonNumber = arguments.getInt(EXTRA_LESSON_NUMBER);
        lesson = lessons.getLesson(lessonNumber);
        cpDialogHandler = new CPDialogHandler(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        final LayoutInflater inflater = getActivity().getLayoutInflater();


        // The root is null because the AlertDialog supplies the container for the custom view.
        final View view = inflater.inflate(R.layout.dialog_long_click_purchased, null);
        final TextView lessonTitleTextView = (TextView) view.findViewById(R.id.lesson_title);
        final TextView lessonDescriptionTextView = (TextView) view.findViewById(R.id.lesson_description);
        lessonTitleTextView.setText(lesson.getTitle());
        lessonDescriptionTextView.setText(lesson.getDescription());
        builder.setView(view);

        // Positive Play button starts the lesson video, or asks to enable external storage if it is unavailable.
        builder.setPositiveButton("Play", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (externalStorageStateHandler.getCurrentState() == ExternalStorageState.AVAILABLE) {
                    lesson.startVideoActivity(getActivity(), false);
                } else {
                    // If this dialog was shown through CPDialogHandler.showDialog, it holds the
                    // shared "dialog" tag, so this call removes it and shows the storage dialog in
                    // its place.
                    cpDialogHandler.showEnableExternalStorageDialog(getActivity());
                }
                // The dialog is dismissed in both branches, whether or not playback started.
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
