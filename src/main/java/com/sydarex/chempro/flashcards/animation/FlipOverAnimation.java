/*
 * Plays a two-stage card flip. The visible view turns 90 degrees to edge-on, then a
 * HalfFlipListener hides it, shows the next view and turns that one back to flat. Each run picks
 * the angle pair by direction, builds fresh animations and starts the first half on the visible
 * view.
 */
package com.sydarex.chempro.flashcards.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FlipOverAnimation {

    public enum Direction {
        CLOCKWISE,
        COUNTER_CLOCKWISE;
    }

    private FlipOverListener flipOverListener;

    // Animation to be run on the visible View; it starts the second half on the hidden View when done
    private Animation animationToRun;

    private Direction direction;
    private View visibleView;
    private View nextView;

    /**
     * Length of each half in milliseconds, so a full flip takes 350.
     */
    private static long DURATION = 175L;

    private final float centerX;
    private final float centerY;

    public FlipOverAnimation(Direction direction, View currentView, View nextView) {

        this.direction = direction;
        this.visibleView = currentView;
        this.nextView = nextView;

        // Captured once from the current size. If the view is not yet laid out both values are 0,
        // and later size changes are never picked up.
        centerX = currentView.getWidth() / 2.0f;
        centerY  = currentView.getHeight() / 2.0f;
    }

    public void run() {

        switch(direction) {

            case CLOCKWISE:
                visibleView.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.GONE);
                animationToRun = getFrontToBackAnimation();
                break;

            case COUNTER_CLOCKWISE:
                visibleView.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.GONE);
                animationToRun = getBackToFrontAnimation();
                break;
        }

        visibleView.startAnimation(animationToRun);
    }

    /**
     * Affects only animations built by later run calls, because each run copies the listener into
     * a new HalfFlipListener.
     */
    public void setFlipOverListener(final FlipOverListener flipOverListener) {
        this.flipOverListener = flipOverListener;
    }

    private Animation getFrontToBackAnimation() {
        // Front to back, the front view goes from 0 to 90, then the back view comes in from -90 to
        // 0. Both halves increase, so the turn keeps one sense.
        final int frontStart = 0;
        final int frontEnd = 90;
        final int backStart = -90;
        final int backEnd = 0;

        HorizontalFlipAnimation firstHalfRotation =
                new HorizontalFlipAnimation(frontStart, frontEnd, centerX, centerY);
        firstHalfRotation.setDuration(DURATION);
        // Dropping the 90-degree end pose lets the hidden view come back untransformed on the next
        // flip.
        firstHalfRotation.setFillAfter(false);
        firstHalfRotation.setInterpolator(new AccelerateInterpolator());

        HorizontalFlipAnimation secondHalfRotation =
                new HorizontalFlipAnimation(backStart, backEnd, centerX, centerY);
        secondHalfRotation.setDuration(DURATION);
        secondHalfRotation.setInterpolator(new DecelerateInterpolator());

        HalfFlipListener startSecondHalfListener = new HalfFlipListener(visibleView, nextView, secondHalfRotation);
        startSecondHalfListener.setOnFlipOverListener(flipOverListener);

        firstHalfRotation.setAnimationListener(startSecondHalfListener);

        return firstHalfRotation;
    }

    private Animation getBackToFrontAnimation() {
        // Mirrors the front-to-back case: 0 to -90, then 90 to 0, both decreasing.
        final int backStart = 0;
        final int backEnd = -90;
        final int frontStart = 90;
        final int frontEnd = 0;

        HorizontalFlipAnimation firstHalfRotation =
                new HorizontalFlipAnimation(backStart, backEnd, centerX, centerY);
        firstHalfRotation.setDuration(DURATION);
        firstHalfRotation.setFillAfter(false);
        firstHalfRotation.setInterpolator(new AccelerateInterpolator());

        HorizontalFlipAnimation secondHalfRotation =
                new HorizontalFlipAnimation(frontStart, frontEnd, centerX, centerY);
        secondHalfRotation.setDuration(DURATION);
        secondHalfRotation.setInterpolator(new DecelerateInterpolator());

        HalfFlipListener startSecondHalfListener = new HalfFlipListener(visibleView, nextView, secondHalfRotation);
        startSecondHalfListener.setOnFlipOverListener(flipOverListener);

        firstHalfRotation.setAnimationListener(startSecondHalfListener);
        return firstHalfRotation;
    }
}
