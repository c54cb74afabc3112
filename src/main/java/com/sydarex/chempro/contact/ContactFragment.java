/*
 * Shows the contact screen. Its layout is inflated here, and RoboGuice injects the text views,
 * buttons, font helper and analytics manager. setViews applies fonts and attaches click listeners.
 * It runs after view creation, on every resume and on every configuration change, and each run
 * replaces the previous listeners. The email button logs an event and opens an app chooser with an
 * email send intent. The Facebook button only logs an event.
 */
package com.sydarex.chempro.contact;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.HasTitle;
import com.sydarex.chempro.R;
import com.sydarex.chempro.analytics.AnalyticsManager;
import com.sydarex.chempro.util.CustomFont;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

public class ContactFragment extends RoboFragment implements HasTitle {

    @InjectView(R.id.questions) private TextView contactTextView;
    @InjectView(R.id.facebook) private TextView facebookTextView;
    @InjectView(R.id.emailbutton) private Button eshare;
    @InjectView(R.id.facebookbutton) private Button fbshare;
    @Inject
    private CustomFont customFont;
    @Inject
    private AnalyticsManager analyticsManager;
    @Deprecated
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, ContactFragment.class);
        return intent;
    }

    /**
     * Builds a fragment with no arguments, since the screen needs no input.
     */
    public static ContactFragment getInstance(){

        ContactFragment frag = new ContactFragment();

        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.contact, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call has to come first, because RoboFragment fills the @InjectView fields
        // there and setViews would otherwise get null views.
        super.onViewCreated(view, savedInstanceState);
        setViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeating setViews is harmless: fonts are set again and each button's listener is
        // replaced, not added.
        setViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViews();
    }

    public void setViews(){
        customFont.setMyriadProSemibold(contactTextView);
        customFont.setMyriadProSemibold(facebookTextView);
        customFont.setMyriadProSemibold(eshare);
        customFont.setMyriadProSemibold(fbshare);

        eshare.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){
                analyticsManager.logEvent("Contact Button");

                final Intent emailIntent = new Intent(Intent.ACTION_SEND);

                // The "message/rfc822" MIME type limits the chooser to apps that handle email.
                emailIntent.setType("message/rfc822");
                // EXTRA_EMAIL takes an array of recipient addresses; here there is one.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@tutor-app.example"});
                // createChooser makes the system show an app picker each time, even if the user
                // has a default email app.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            }
        });

        fbshare.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){
                // This handler only records the tap in analytics.
                analyticsManager.logEvent("Facebook Button");

            }
        });

    }

    @Override
    public String getTitle() {
        return "Contact";
    }
}
