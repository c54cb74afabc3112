/*
 * Chains the second half of a flip. When the first-half animation ends, it hides the first view,
 * shows and focuses the second, and starts the second animation on it. It then notifies an
 * optional FlipOverListener.
 */
package com.sydarex.chempro.flashcards.animation;

import android.view.View;
import android.view.animation.Animation;

public class HalfFlipListener implements Animation.AnimationListener {

    private Animation secondHalfAnimation;

    private View firstHalfView;
    private View secondHalfView;
    private FlipOverListener flipOverListener;

    public HalfFlipListener(View firstHalfView, View secondHalfView, Animation secondHalfAnimation) {

        this.firstHalfView = firstHalfView;
        this.secondHalfView = secondHalfView;
        this.secondHalfAnimation = secondHalfAnimation;
    }

    public void setOnFlipOverListener(FlipOverListener flipOverListener) {

        this.flipOverListener = flipOverListener;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {

        firstHalfView.setVisibility(View.GONE);
        secondHalfView.setVisibility(View.VISIBLE);
        secondHalfView.requestFocus();

        // The second view is made visible before this call, since a GONE view is not drawn and the
        // second half would play unseen.
        secondHalfView.startAnimation(secondHalfAnimation);

        if (flipOverListener != null) {
            flipOverListener.onFlipOverComplete();
        }
    }
}
