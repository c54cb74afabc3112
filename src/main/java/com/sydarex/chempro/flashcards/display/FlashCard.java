/*
 * Holds a fragment manager, front and back card fragments, and a card model as private fields,
 * with no methods acting on them.
 */
package com.sydarex.chempro.flashcards.display;

import android.support.v4.app.FragmentManager;

public class FlashCard {

    private FragmentManager fragmentManager;
    private FlashCardFragment cardFrontFragment;
    private FlashCardFragment cardBackFragment;
    private FlashCardModel flashCardModel;

}
