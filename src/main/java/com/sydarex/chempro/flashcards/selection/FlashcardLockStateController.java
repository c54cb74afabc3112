/*
 * Keeps a flag for whether flashcards are unlocked, taken from whether the inventory reports at
 * least one purchased product, and pushes changes to one observer. The constructor reads the
 * inventory before registering itself with it, and each later inventory update re-runs update,
 * which notifies only when the flag actually flips.
 */
package com.sydarex.chempro.flashcards.selection;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.iap.igor.CPInventoryObserver;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;

@Singleton
public class FlashcardLockStateController implements CPInventoryObserver{

    /**
     * A single slot: setObserver replaces any earlier observer.
     */
    private FlashcardLockStateObserver observer;

    private boolean flashCardsUnlocked = false;
    private CPInventoryRepo inventory;

    @Inject
    public FlashcardLockStateController(CPInventoryRepo cpInventoryRepo) {
        this.inventory = cpInventoryRepo;
        // Runs before any observer can be set, so the starting state is stored without
        // notification.
        update();
        inventory.addObserver(this);
    }

    private void update() {
        if (inventory.isAtLeastOneProductPurchased() != flashCardsUnlocked) {
            flashCardsUnlocked = inventory.isAtLeastOneProductPurchased();
            if (observer != null)
                observer.updateLockState(flashCardsUnlocked);
        }
    }

    public boolean areFlashCardsUnlocked() {
        return flashCardsUnlocked;
    }

    public void setObserver(FlashcardLockStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onInventoryUpdated() {
        update();
    }
}
