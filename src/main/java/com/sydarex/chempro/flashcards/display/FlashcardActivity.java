/*
 * Full-screen activity that pages through one flash card set. It is started with an Intent from
 * getLaunchIntent carrying a FlashcardSetDatum. onCreate reads that data and builds the pager
 * adapter, then wires the title and buttons, then binds the ViewPager. On a handled configuration
 * change, it re-inflates the layout and rebinds the same adapter, carrying the page index across.
 * A page-change listener keeps an "n of total" counter in step with the visible page.
 */
package com.sydarex.chempro.flashcards.display;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.base.ChemProBaseActivity;
import com.sydarex.chempro.tracking.CPBugSense;
import com.sydarex.chempro.util.CustomFont;

import roboguice.inject.InjectView;

public class FlashcardActivity extends ChemProBaseActivity {

    private static final String CURRENT_ITEM = "currentItem";
    private FlashcardViewPagerAdapter adapter;
    @InjectView(R.id.flash_card_set_name)
    private TextView flashCardSetName;
    @InjectView(R.id.back_button)
    private ImageButton backButton;
    @InjectView(R.id.shuffle_button)
    private ImageButton shuffleButton;
    private TextView currentIndexTextView;
    /**
     * Page to show after (re)binding the pager; it stays 0 until onConfigurationChanged records
     * the current page.
     */
    private int currentItemFromConfigChange = 0;
    private static final String EXTRA_FLASHCARD_SET_DATA = "extraFlashcardSetDatum";
    private FlashcardSetDatum flashCardSetDatum;
    @Inject private CustomFont customFont;
    private ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;

    public static Intent getLaunchIntent(Context context, FlashcardSetDatum data) {
        Intent intent = new Intent(context, FlashcardActivity.class);
        intent.putExtra(EXTRA_FLASHCARD_SET_DATA, data);
        return intent;
    }

    /**
     * Shuffle asks the adapter for a new random order, then notifies it so every page is rebuilt,
     * then jumps back to the first card. The back button behaves like the system back key.
     */
    private void initializeActionBar() {
            flashCardSetName.setText(flashCardSetDatum.getSetTitle());
            // Replaces the activity title with its upper-case form.
            setTitle(getTitle().toString().toUpperCase());
            shuffleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.shuffleData();
                    adapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(0);
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlashcardActivity.this.onBackPressed();
                }
            });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CPBugSense.initAndStartSession(this);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.flash_card_activity);
            // initializeData must run first, because it sets flashCardSetDatum and adapter, which
            // the title setup and setAdapter use.
            initializeData();
            initializeActionBar();
            initializeViews();
    }


    /**
     * Runs only for configuration changes the activity declares it handles itself, so the activity
     * and adapter survive and only the views are rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        // Saved before re-inflating, because the new ViewPager would otherwise start at page 0.
        currentItemFromConfigChange = viewPager.getCurrentItem();
        setContentView(R.layout.flash_card_activity);
        initializeViews();
    }

    public void initializeViews() {
        currentIndexTextView = (TextView) findViewById(R.id.current_index_textView);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        customFont.setRobotoLight(currentIndexTextView);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the pager's current item rather than the position argument; with page 0 of
                // 20 cards it shows "1 of 20".
                String displayString = viewPager.getCurrentItem() + 1 + " of " + adapter.getCount();
                currentIndexTextView.setText(displayString);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setOnPageChangeListener(pageChangeListener);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentItemFromConfigChange);
        // Called directly so the counter is filled even when setCurrentItem reports no page
        // change, as when the pager is already at index 0.
        pageChangeListener.onPageSelected(currentItemFromConfigChange);
    }


    private void initializeData() {
        // Expects the extra placed by getLaunchIntent; without it the lookup yields no set data.
        flashCardSetDatum = getIntent().getExtras().getParcelable(EXTRA_FLASHCARD_SET_DATA);
        adapter = new FlashcardViewPagerAdapter(this, getSupportFragmentManager(), flashCardSetDatum);
    }

}
