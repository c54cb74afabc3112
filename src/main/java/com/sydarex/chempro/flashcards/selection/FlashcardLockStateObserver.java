/*
 * Callback through which the lock controller reports a changed unlocked flag.
 */
package com.sydarex.chempro.flashcards.selection;

public interface FlashcardLockStateObserver {

    public void updateLockState(boolean flashcardsUnlocked);
}
