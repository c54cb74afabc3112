/*
 * Chooses between the available and unavailable storage actions for lesson rows. The handler's
 * availability callbacks set currentStateActions, and the two click methods pass each lesson
 * straight to whichever set is current. Click behaviour therefore follows storage state without
 * the adapter checking storage itself.
 */
package com.sydarex.chempro.lessons.fragment;

import android.content.Context;

import com.google.inject.Inject;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateObserver;
import com.sydarex.chempro.lessons.models.Lesson;

import roboguice.inject.ContextSingleton;

/**
 * One instance per activity registers with the storage handler when constructed. It forwards
 * clicks to the actions set by the most recent storage callback.
 */
@ContextSingleton
public class LessonsExternalStorageStateDelegate implements LessonsExternalStorageStateActions, ExternalStorageStateObserver {
	private final AvailableStateActions availableStateActions;
	private final UnavailableStateActions unavailableStateActions;
	private final ExternalStorageStateHandler externalStorageStateHandler;
	/**
	 * Only the two storage callbacks replace this. Both action sets are built up front, so a state
	 * change only swaps this reference.
	 */
	private LessonsExternalStorageStateActions currentStateActions;

	@Inject
	public LessonsExternalStorageStateDelegate(ExternalStorageStateHandler externalStorageStateHandler,
			                                   AvailableStateActions availableStateActions, 
			                                   UnavailableStateActions unavailableStateActions) {
		this.availableStateActions = availableStateActions;
		this.unavailableStateActions = unavailableStateActions;
		this.externalStorageStateHandler = externalStorageStateHandler;
		this.externalStorageStateHandler.addObserver(this);
	}

	@Override
	public void onItemLongClick(Context context, Lesson lesson) {
		// Long-tap behaviour is the same in both action sets; only onItemClick differs between
		// them.
		currentStateActions.onItemLongClick(context, lesson);
	}

	@Override
	public void onItemClick(Context context, Lesson lesson) {
		currentStateActions.onItemClick(context, lesson);
	}

	@Override
	public void onExternalStorageStateAvailable() {
		currentStateActions = availableStateActions;
	}

	@Override
	public void onExternalStorageStateUnavailable() {
		currentStateActions = unavailableStateActions;
	}

}
