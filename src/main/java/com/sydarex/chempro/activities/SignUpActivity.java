/*
 * Runs a multi-page sign-up flow inside a portrait-locked ViewPager. onCreate starts the timed
 * "User Registered" analytics event, logs an install and rebinds a page's data whenever it is
 * selected. goToNextPage moves forward one page; past the last page it finishes the flow: it ends
 * the timed event, submits the model held by SignUpModelRepo, records the user's traits, opens
 * MainActivity and closes this screen. Back moves one page backward until page 0, where the normal
 * back behavior applies.
 */
package com.sydarex.chempro.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.analytics.AnalyticsManager;
import com.sydarex.chempro.base.ChemProBaseActivity;
import com.sydarex.chempro.signup.SignUpManager;
import com.sydarex.chempro.signup.SignUpModelRepo;
import com.sydarex.chempro.signup.SignUpPagerAdapter;

import roboguice.inject.InjectView;

public class SignUpActivity extends ChemProBaseActivity {


    /**
     * Started in onCreate and ended in launchMainActivity; both calls must use this same name for
     * the timing to match.
     */
    private static final String EVENT_REGISTERED = "User Registered";
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @Inject
    SignUpManager signUpManager;
    @Inject
    SignUpModelRepo signUpModelRepo;
    @Inject
    SignUpPagerAdapter pagerAdapter;
    @Inject
    AnalyticsManager analyticsManager;


    public static void launch(Context context)
    {
        Intent launchIntent = new Intent(context,SignUpActivity.class);
        context.startActivity(launchIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        analyticsManager.logTimedEventStart(EVENT_REGISTERED);
        analyticsManager.logInstall();
        setContentView(R.layout.activity_sign_up);
        // Keeps up to five pages on each side of the current one alive, so page views are not torn
        // down while the user moves through the flow.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Data for a page is bound only when it becomes the selected page, not when the
                // adapter creates it.
                pagerAdapter.bindData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void goToNextPage()
    {
        int next = viewPager.getCurrentItem()+1;
        // Example: with 4 pages and page 3 showing, next is 4, and 4 >= 4 completes sign-up
        // instead of paging.
        if ( next >= pagerAdapter.getCount())
        {
            launchMainActivity();
        }
        else
        {
            viewPager.setCurrentItem(next, true);
        }
    }
    private void goToPreviousPage()
    {
        int next = viewPager.getCurrentItem()-1;
        // Clamps at the first page, so calling this on page 0 stays on page 0.
        next = Math.max(0,next);
        viewPager.setCurrentItem(next, true);
    }

    private void launchMainActivity()
    {
        analyticsManager.logTimedEventEnd(EVENT_REGISTERED);
        // Both the submit and the analytics call read the same model from the repo, after the user
        // has passed every page.
        signUpManager.submitSignUpModel(signUpModelRepo.getSignUpModel());

        analyticsManager.onUserSignedUp(signUpModelRepo.getSignUpModel());

        MainActivity.launch(this);
        // Finishing removes sign-up from the back stack, so back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the first page back leaves the activity; on any later page it only steps back one
        // page.
        if ( viewPager.getCurrentItem() == 0)
        {
            super.onBackPressed();
        }
        else {

            goToPreviousPage();
        }
    }
}
