package com.sydarex.chempro.flashcards.animation;

/**
 * Fired from HalfFlipListener right after the second half starts, which is the midpoint of the
 * flip, not its end.
 */
public interface FlipOverListener {

    /**
     * Called when the first half of the rotation completes and the second half starts.
     */
    abstract void onFlipOverComplete();
}
