/*
 * Grows or shrinks one view's layout height linearly between its starting height and the height
 * the view measures to at its current width. One instance is reused per view. Before each run,
 * calculateMaxHeight must clear the finished flag and measure the target. applyTransformation then
 * writes the interpolated height into the shared layout params, and switchType flips the direction
 * afterward so the next run reverses. resetMinMaxHeights restores the start height and direction
 * when the view is reused.
 */
package com.sydarex.chempro.lessons.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
    private int maxHeight;
    private View animatedView;
    private int minMaxHeightDifference;
    private final int minHeight;
    private ViewGroup.LayoutParams layoutParams;
    public enum Type {EXPAND, COLLAPSE};
    private Type type = Type.EXPAND;
    boolean animationFinished = false;
    
    public ExpandAnimation(View v, int duration) {
        this.setInterpolator(new LinearInterpolator());
        this.setDuration(duration);
        
        animatedView = v;
        layoutParams = v.getLayoutParams();
        // The layout height is read once, at construction, and stays the collapsed height for
        // every later run.
        minHeight = layoutParams.height;
        
        this.setFillAfter(false);
    }
    
    private int determineMaxHeight(int minHeight) {
        int screenWidth = animatedView.getMeasuredWidth();
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
            
        // The width is fixed exactly and the height is left unspecified, so the measured height is
        // what the content needs when wrapped at that width.
        animatedView.measure(widthMeasureSpec, heightMeasureSpec);
        
        int maxHeight = animatedView.getMeasuredHeight();
        return maxHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
    	super.applyTransformation(interpolatedTime, t);
    	
        // The animationFinished flag stops further writes once time 1 has been applied, until
        // calculateMaxHeight or resetMinMaxHeights clears it.
        if (interpolatedTime <= 1 && !animationFinished) {
            if (type == Type.EXPAND) {
            	// Example: minHeight 80, difference 120 and time 0.5 give 80 + 60 = 140.
            	layoutParams.height = minHeight + (int)(minMaxHeightDifference * interpolatedTime);	
            } else {
            	// Collapse runs the same range backward: with difference 120, time 0.25 gives 80 +
            	// 90 = 170.
            	layoutParams.height = minHeight + (int)(minMaxHeightDifference * (1 - interpolatedTime));
            }
            animatedView.requestLayout();
            
            if (interpolatedTime == 1) {
            	animationFinished = true;
            }
        }
    }
    
    public void calculateMaxHeight() {
    	animationFinished = false;
    	// For COLLAPSE the previous difference is kept, so a collapse retraces the last expansion.
    	if (type == Type.EXPAND) {
    		maxHeight = determineMaxHeight(minHeight);
            minMaxHeightDifference = maxHeight - minHeight;
    	}
    }
    
    public void switchType() {
    	if (type == Type.COLLAPSE) {
    		type = Type.EXPAND;
    	} else if (type == Type.EXPAND) {
    		type = Type.COLLAPSE;
    	}
    }
    
    public Type getType() {
    	return type;
    }

    @Override
    public boolean willChangeBounds() {
        // Returns true because the view's size changes while the animation runs.
        return true;
    }
    
    public void resetMinMaxHeights() {
    	layoutParams.height = minHeight;
    	type = Type.EXPAND;
    	animationFinished = false;
    }
}
