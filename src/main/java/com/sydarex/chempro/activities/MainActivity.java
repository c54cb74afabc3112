package com.sydarex.chempro.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.inject.Inject;
import com.sydarex.chempro.AppRater;
import com.sydarex.chempro.HasTitle;
import com.sydarex.chempro.R;
import com.sydarex.chempro.base.ChemProBaseActivity;
import com.sydarex.chempro.contact.ContactFragment;
import com.sydarex.chempro.flashcards.selection.FlashcardSelectionFragment;
import com.sydarex.chempro.lessons.fragment.LessonsFragment;
import com.sydarex.chempro.mainMenuDropdown.MainMenuListViewAdapter;
import com.sydarex.chempro.signup.SignUpManager;

import roboguice.inject.InjectView;

/**
 * The main screen: lessons, flashcards and contact tabs, with the main menu dropdown in the
 * action bar. A user who has not signed up is sent to sign-up instead.
 */
public class MainActivity extends ChemProBaseActivity {

    @Inject
    SignUpManager signUpManager;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    public static void launch(Context context) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        context.startActivity(launchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!signUpManager.hasUserSignedUp()) {
            SignUpActivity.launch(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        AppRater.app_launched(this);

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        setUpMainMenu();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a screen the menu opened: the menu reads Videos again, so that choosing the
        // same item again is a change that the list navigation reports.
        getActionBar().setSelectedNavigationItem(0);
    }

    private void setUpMainMenu() {
        final MainMenuListViewAdapter mainMenuAdapter = new MainMenuListViewAdapter(this);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // The first report, position 0 (Videos), comes when the list is set up; Videos has no
        // action, so only a user's choice acts.
        actionBar.setListNavigationCallbacks(mainMenuAdapter, new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                mainMenuAdapter.onItemClick(itemPosition);
                return true;
            }
        });
    }

    /**
     * The three tabs, each titled by its fragment.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {

        private final Fragment[] fragments = {
                new LessonsFragment(), new FlashcardSelectionFragment(), ContactFragment.getInstance()};

        MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((HasTitle) fragments[position]).getTitle();
        }
    }
}
