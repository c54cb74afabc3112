/*
 * Pairs a front and back view with two flip animations: clockwise from front to back and
 * counter-clockwise from back to front. It exposes one method to start each.
 */
package com.sydarex.chempro.flashcards.animation;

import android.view.View;

public class FlashcardAnimation {

    private FlipOverAnimation frontToBackAnimation;
    private FlipOverAnimation backToFrontAnimation;

    private View frontView;
    private View backView;

    public FlashcardAnimation(View frontView, View backView) {
        this.frontView = frontView;
        this.backView = backView;
        // Both animations read their rotation center from the view sizes here. A view that is not
        // yet laid out gives 0 for both and keeps it.
        frontToBackAnimation = new FlipOverAnimation(FlipOverAnimation.Direction.CLOCKWISE, frontView, backView);
        backToFrontAnimation = new FlipOverAnimation(FlipOverAnimation.Direction.COUNTER_CLOCKWISE, backView, frontView);
    }

    private void initializeListeners() {
        View.OnClickListener frontListener = new View.OnClickListener() {
            public void onClick(View v) {
                animateFrontToBack();
            }
        };

        View.OnClickListener backListener = new View.OnClickListener() {
            public void onClick(View v) {
                animateBackToFront();
            }
        };

        frontView.setOnClickListener(frontListener);
        backView.setOnClickListener(backListener);
    }

    public void setFlipOverListener(final FlipOverListener flipOverListener) {

    }

    public void animateFrontToBack() {
        frontToBackAnimation.run();
    }

    public void animateBackToFront() {
        backToFrontAnimation.run();
    }
}
