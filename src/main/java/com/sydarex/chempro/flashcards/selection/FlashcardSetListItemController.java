/*
 * Builds the rows of the flashcard selection list and rebuilds them whenever the unlock state
 * changes. It takes the set data and per-set enabled flags from the two factories, registers as
 * the lock controller's single observer, and applies the current lock state at once. Each
 * updateLockState call regenerates every row and then notifies its java.util.Observable observers,
 * such as the list adapter. When unlocked every row is enabled; when locked each row takes its
 * flag from the enabled-state map.
 */
package com.sydarex.chempro.flashcards.selection;

import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.sydarex.chempro.flashcards.display.FlashcardActivity;
import com.sydarex.chempro.flashcards.display.FlashcardSetDatum;

import java.util.HashMap;
import java.util.Observable;

public class FlashcardSetListItemController extends Observable implements FlashcardLockStateObserver {

    private final Context context;

    private FlashcardSetDataFactory flashcardDatumFactory;
    private FlashcardSetEnabledStateFactory flashcardSetEnabledStateFactory;

    private final FlashcardLockStateController flashcardLockStateController;

    private final FlashcardSetDatum[] flashcardSetData;
    private final HashMap<Integer, FlashcardSetEnabledStateFactory.FlashcardSetEnabledState> flashcardSetEnabledStates;

    private FlashcardSetListItem[] flashcardSetListItems;

    /**
     * The last state received from the lock controller; it selects the branch in initializeData.
     */
    private boolean flashcardsUnlocked;

    @Inject
    public FlashcardSetListItemController(
            Context context,
            FlashcardSetDataFactory flashcardDatumInitializer,
            FlashcardSetEnabledStateFactory flashcardSetEnabledStateInitializer,
            FlashcardLockStateController flashcardLockStateController) {
        this.context = context;

        this.flashcardDatumFactory = flashcardDatumInitializer;
        this.flashcardSetEnabledStateFactory = flashcardSetEnabledStateInitializer;
        this.flashcardLockStateController = flashcardLockStateController;

        flashcardSetData = flashcardDatumFactory.getFashcardSetData();
        flashcardSetEnabledStates = flashcardSetEnabledStateFactory.getFlashcardSetEnabledStates();
        // setObserver replaces the previous observer, so only the most recently constructed
        // controller gets lock changes.
        this.flashcardLockStateController.setObserver(this);
        // Builds the rows now so getCount and getItem work before any change arrives; no
        // Observable observers exist yet, so that notification reaches nobody.
        updateLockState(flashcardLockStateController.areFlashCardsUnlocked());
    }

    @Override
    public void updateLockState(boolean flashcardsUnlocked) {
        this.flashcardsUnlocked = flashcardsUnlocked;
        initializeData();
        // Needed because notifyObservers does nothing unless the changed flag is set.
        setChanged();
        notifyObservers();
    }

    public int getCount() {
        return flashcardSetListItems.length;
    }

    public FlashcardSetListItem getItem(int position) {
        return flashcardSetListItems[position];
    }

    private void initializeData() {
        // Sized to the data, and getCount reads this new array's length, so the loops below cover
        // every set.
        flashcardSetListItems = new FlashcardSetListItem[flashcardSetData.length];
        if (flashcardsUnlocked) {
            for (int i=0;i<getCount();i++) {
                final FlashcardSetDatum flashcardSetDatum = flashcardSetData[i];
                // Built once per row and captured by the Runnable, so every tap on that row starts
                // the same intent.
                final Intent launchFlashcardActivityIntent = FlashcardActivity.getLaunchIntent(context, flashcardSetDatum);
                Runnable launchAction = new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(launchFlashcardActivityIntent);
                    }
                };
                FlashcardSetListItem flashcardSetListItem = new FlashcardSetListItem(flashcardSetDatum, launchAction, true);
                flashcardSetListItems[i] = flashcardSetListItem;
            }
        } else {
            for (int i=0;i<getCount();i++) {
                final FlashcardSetDatum flashcardSetDatum = flashcardSetData[i];
                final Intent launchFlashcardActivityIntent =  FlashcardActivity.getLaunchIntent(context, flashcardSetDatum);
                Runnable launchAction = new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(launchFlashcardActivityIntent);
                    }
                };

                int setId = flashcardSetDatum.getSetId();
                // The lookup yields null for an id missing from the map, and reading isEnabled
                // then throws. Example: all_element_names maps to false, so that row is disabled
                // while locked.
                boolean isEnabled = flashcardSetEnabledStates.get(setId).isEnabled;

                FlashcardSetListItem flashcardSetListItem = new FlashcardSetListItem(flashcardSetDatum, launchAction, isEnabled);
                flashcardSetListItems[i] = flashcardSetListItem;
            }
        }
    }

    /**
     * Returns the same row as getItem.
     */
    public FlashcardSetListItem getFlashcardSetDatum(int position) {
        return flashcardSetListItems[position];
    }
}
