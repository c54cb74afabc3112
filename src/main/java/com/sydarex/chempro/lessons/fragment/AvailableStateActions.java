/*
 * Decides what a tap or long tap on a lesson row does while external storage is available. Owned
 * lessons play or show the purchased dialog, and unowned ones show the matching unpurchased
 * dialog.
 */
package com.sydarex.chempro.lessons.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.inject.Inject;
import com.sydarex.chempro.dialog.CPDialogHandler;
import com.sydarex.chempro.lessons.models.Lesson;

public class AvailableStateActions implements LessonsExternalStorageStateActions {
	private final CPDialogHandler cpDialogHandler;

	@Inject
	public AvailableStateActions(Context context) {
		// The injected context is cast to FragmentActivity, so this class can only be built for
		// such an activity.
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
			// This passes false to startVideoActivity, while the row's play icon in the adapter
			// passes true.
			lesson.startVideoActivity(context, false);
		} else {
			cpDialogHandler.showShortClickUnpurchasedDialog(context, lesson);
		}
	}

}
