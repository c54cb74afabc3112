/*
 * Handles lesson row taps while external storage is unavailable. Owned lessons prompt the user to
 * enable storage instead of playing. Unowned lessons and all long taps get the same dialogs as in
 * the available state.
 */
package com.sydarex.chempro.lessons.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.inject.Inject;
import com.sydarex.chempro.dialog.CPDialogHandler;
import com.sydarex.chempro.lessons.models.Lesson;

public class UnavailableStateActions implements LessonsExternalStorageStateActions {
	private final CPDialogHandler cpDialogHandler;

	@Inject
	public UnavailableStateActions(Context context) {
		// Like the available-state actions, this requires the injected context to be a
		// FragmentActivity.
		cpDialogHandler = new CPDialogHandler((FragmentActivity) context);
	}

	@Override
	public void onItemLongClick(Context context, Lesson lesson) {
		if (lesson.isOwned()) {
			cpDialogHandler.showLongClickPurchasedDialog(context, lesson);
		} else {
			cpDialogHandler.showLongClickUnpurchasedDialog(context, lesson);
		}
	}

	@Override
	public void onItemClick(Context context, Lesson lesson) {
		if (lesson.isOwned()) {
			// No video is started in this state; this dialog takes the place of
			// startVideoActivity.
			cpDialogHandler.showEnableExternalStorageDialog(context);
		} else {
			cpDialogHandler.showShortClickUnpurchasedDialog(context, lesson);
		}
	}

}
