/*
 * Loads five typefaces from the app's font assets once, in the injected constructor, and applies
 * them to text views on request. As a singleton, it lets every injection point share the same
 * loaded Typeface objects, so callers only pass a TextView to one of the setters.
 */
package com.sydarex.chempro.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class CustomFont {
    /**
     * Each typeface is assigned once in the constructor, and the setters only apply it and never
     * reload it.
     */
    private final Typeface myriadProSemibold;
    private final Typeface myriadProRegular;
    private final Typeface robotoRegular;
    private final Typeface robotoMedium;
    private final Typeface robotoLight;

    @Inject
    public CustomFont(Context context) {
        // Loading is eager and happens here rather than in each setter, so each font file is read
        // from assets only once per instance.
        myriadProSemibold =
                Typeface.createFromAsset(
                        context.getAssets(), "fonts/MyriadPro-Semibold.otf");
        myriadProRegular =
                Typeface.createFromAsset(
                        context.getAssets(), "fonts/MyriadPro-Regular.otf");
        robotoRegular =
                Typeface.createFromAsset(
                        context.getAssets(), "fonts/Roboto-Regular.ttf");
        robotoMedium =
                Typeface.createFromAsset(
                        context.getAssets(), "fonts/Roboto-Medium.ttf");
        robotoLight =
                Typeface.createFromAsset(
                        context.getAssets(), "fonts/Roboto-Light.ttf");
    }

    /**
     * The same Typeface object is shared by every view passed to any setter.
     */
    public void setMyriadProSemibold(TextView textView) {
        textView.setTypeface(myriadProSemibold);
    }

    public void setMyriadProRegular(TextView textView) {
        textView.setTypeface(myriadProRegular);
    }

    public void setRobotoMedium(TextView textView) {
        textView.setTypeface(robotoMedium);
    }

    public void setRobotoRegular(TextView textView) {
        textView.setTypeface(robotoRegular);
    }

    public void setRobotoLight(TextView textView) {
        textView.setTypeface(robotoLight);
    }
}
