/*
 * Immutable row model joining one set's data, the action that opens it and whether it may be
 * opened. run and getCorrespondingLaunch expose the same Runnable; checking the enabled flag is
 * left to callers such as SelectionListAdapter.
 */
package com.sydarex.chempro.flashcards.selection;

import com.sydarex.chempro.flashcards.display.FlashcardSetDatum;

public class FlashcardSetListItem {

    private final FlashcardSetDatum flashcardSetDatum;
    private final Runnable correspondingLaunch;
    private final boolean isEnabled;

    public FlashcardSetListItem(FlashcardSetDatum flashcardSetDatum, Runnable correspondingAction, boolean isEnabled) {
        this.flashcardSetDatum = flashcardSetDatum;
        this.correspondingLaunch = correspondingAction;
        this.isEnabled = isEnabled;
    }

    /**
     * Runs the action whether or not the row is enabled.
     */
    public void run(){
        correspondingLaunch.run();
    }

    public FlashcardSetDatum getFlashcardSetDatum() {
        return flashcardSetDatum;
    }

    public Runnable getCorrespondingLaunch() {
        return correspondingLaunch;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
