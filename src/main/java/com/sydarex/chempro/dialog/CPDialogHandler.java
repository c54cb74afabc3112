/*
 * Shows the app's dialog fragments through the host activity's support FragmentManager, keeping at
 * most one under the tag "dialog". showDialog removes any fragment already holding that tag, adds
 * the new one and runs the transaction at once. Each show method builds its fragment with
 * newInstance and passes it to showDialog. getTestDialog and makeWifiDialog only build dialogs and
 * leave showing them to the caller.
 */
package com.sydarex.chempro.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.inject.Inject;
import com.sydarex.chempro.lessons.models.Lesson;

public class CPDialogHandler {
    /**
     * The {@link FragmentManager} for managing and displaying instances of {@link DialogFragment}.
     */
    private final FragmentManager fragmentManager;

    /**
     * Every dialog shown by this class shares this tag, which is how showDialog finds the previous
     * one to replace.
     */
    private static final String DIALOG_TAG = "dialog";

    public CPDialogHandler(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Inject
    public CPDialogHandler(Context context) {
        // The injected Context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public void showLongClickPurchasedDialog(Context context, Lesson lesson) {
        final LongClickPurchasedDialogFragment newFragment = LongClickPurchasedDialogFragment.newInstance(lesson);
        showDialog(newFragment);
    }

    public void showLongClickUnpurchasedDialog(Context context, Lesson lesson) {
        final LongClickUnpurchasedDialogFragment newFragment = LongClickUnpurchasedDialogFragment.newInstance(lesson);
        showDialog(newFragment);
    }

    /**
     * A short click on an unpurchased lesson opens the same dialog as a long click.
     */
    public void showShortClickUnpurchasedDialog(Context context, Lesson lesson){
        final LongClickUnpurchasedDialogFragment newFragment = LongClickUnpurchasedDialogFragment.newInstance(lesson);
        showDialog(newFragment);
    }


    public void showEnableExternalStorageDialog(Context context) {
        final EnableExternalStorageDialogFragment newFragment = EnableExternalStorageDialogFragment.newInstance();
        showDialog(newFragment);
    }

    public void showBuyAtLeastOneLessonPackDialog(Context context) {
        final BuyAtLeastOneLessonPackDialogFragment newFragment = BuyAtLeastOneLessonPackDialogFragment.newInstance();
        showDialog(newFragment);
    }

    public void showDialog(DialogFragment dialogFragment) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment prev = fragmentManager.findFragmentByTag(DIALOG_TAG);
        // The removal and the add are in one transaction, so the old dialog is swapped for the new
        // one in a single step.
        if (prev != null) {
            ft.remove(prev);
        }

        // Add the DialogFragment to the FragmentManager.
        ft.add(dialogFragment, DIALOG_TAG);
        ft.commit();
        // Runs the commit right away instead of waiting for the queue, so a later
        // findFragmentByTag already sees the new dialog. FragmentManager requires this call on the
        // main thread.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Returns the dialog without showing it; the caller must call show().
     */
    public CPDialog getTestDialog(Context context){
        CPDialog testDialog = new CPDialog(context);

        return testDialog;
    }
    /**
     * The fragment is not added to the manager here; the caller shows it, for example through
     * showDialog.
     */
    public CPWifiDialogFragment makeWifiDialog(Context context){

        CPWifiDialogFragment newFragment = CPWifiDialogFragment.newInstance();

        return newFragment;
    }
}
