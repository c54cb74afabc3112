/*
 * Tap and long-tap handling for a lesson row, implemented once per external storage state.
 */
package com.sydarex.chempro.lessons.fragment;

import android.content.Context;

import com.sydarex.chempro.lessons.models.Lesson;

public interface LessonsExternalStorageStateActions {

	public void onItemLongClick(Context context, Lesson lesson);

	public void onItemClick(Context context, Lesson lesson);
}
