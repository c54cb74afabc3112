/*
 * Dialog for a lesson the user has not bought. It shows the lesson's title and description with
 * Purchase and Cancel buttons. newInstance stores only the lesson ID in the fragment's arguments,
 * and onCreate resolves it back to a Lesson through the injected Lessons, so a recreated fragment
 * rebuilds its state from its arguments. onCreateDialog reads that lesson and so depends on
 * onCreate having run. Purchase opens the lesson store activity; Cancel only closes the dialog.
 */
package com.sydarex.chempro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity;
import com.sydarex.chempro.lessons.models.Lesson;
import com.sydarex.chempro.lessons.models.Lessons;

import roboguice.fragment.RoboDialogFragment;

public class LongClickUnpurchasedDialogFragment extends RoboDialogFragment {
    /**
     * Argument key that newInstance writes and onCreate reads back.
     */
    private static String EXTRA_LESSON_NUMBER = "lessonNumber";

    @Inject
    private Lessons         lessons;

    private Lesson lesson;

    public static LongClickUnpurchasedDialogFragment newInstance(Lesson lesson) {
        final LongClickUnpurchasedDialogFragment longClickUnpurchasedDialogFragment = new LongClickUnpurchasedDialogFragment();
        final Bundle arguments = new Bundle();
        // The lesson is reduced to its ID so that it fits in the Bundle.
        arguments.putInt(EXTRA_LESSON_NUMBER, lesson.getLessonId());
        longClickUnpurchasedDialogFragment.setArguments(arguments);
        return longClickUnpurchasedDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injected lessons field is set during super.onCreate, so the lookup below must come
        // after it.
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // If the key is absent, getInt returns 0.
        final int lessonNumber = arguments.getInt(EXTRA_LESSON_NUMBER);
        lesson = lessons.getLesson(lessonNumber);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();

        // The AlertDialog provides the parent for this view, so it is inflated without a root.
        final View view = inflater.inflate(R.layout.dialog_long_click_unpurchased, null);

        final TextView lessonTitleTextView = (TextView) view.findViewById(R.id.lesson_title);
        final TextView lessonDescriptionTextView = (TextView) view.findViewById(R.id.lesson_description);
        lessonTitleTextView.setText(lesson.getTitle());
        lessonDescriptionTextView.setText(lesson.getDescription());
        builder.setView(view);

        // Positive Purchase button should take user to the lesson store.
        builder.setPositiveButton("Purchase", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The store's launch intent is built from the host activity, which then starts it.
                final Intent buyLessonsSelectionActivityIntent = BuyLessonsSelectionActivity.getLaunchIntent(getActivity());
                getActivity().startActivity(buyLessonsSelectionActivityIntent);
                // Starting the store activity does not close this dialog by itself, so it is
                // dismissed here.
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
