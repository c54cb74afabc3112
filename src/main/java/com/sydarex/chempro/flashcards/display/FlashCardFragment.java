/*
 * Shows one flash card as two text views, with only one visible at a time, driven by a
 * FlashCardModel passed in as a parcelable argument. newInstance stores the model in the
 * arguments, and onCreate reads it back. After recreation, onCreate also restores the side from
 * the ordinal that onSaveInstanceState wrote. onCreateView fills both text views and shows the
 * model's current side. A pre-draw listener then attaches click handlers that flip the model's
 * side and run the matching animation. When the pager reports the page is no longer visible,
 * resetViews returns the card to its front.
 */
package com.sydarex.chempro.flashcards.display;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.sydarex.chempro.R;
import com.sydarex.chempro.flashcards.animation.FlashcardAnimation;

public class FlashCardFragment extends Fragment {

    private TextView flashCardFront;
    private TextView flashCardBack;
    /**
     * Bundle key for the side ordinal saved across recreation.
     */
    private static final String SIDE = "side";

    /**
     * Bundle key under which newInstance stores the card model.
     */
    private static final String EXTRA_FLASH_CARD_MODEL = "flashCardModel";
    private FlashCardModel flashCard;

    public static FlashCardFragment newInstance(FlashCardModel flashCard) {
        FlashCardFragment fragment = new FlashCardFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_FLASH_CARD_MODEL, flashCard);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the ordinal, so FRONT is saved as 0 and BACK as 1, which onCreate maps back
        // through Side.values().
        outState.putInt(SIDE, flashCard.getCurrentSide().ordinal());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flashCard = getArguments().getParcelable(EXTRA_FLASH_CARD_MODEL);
        if (savedInstanceState != null) {
            int flashcardSideOrdinal = savedInstanceState.getInt(SIDE);
            // Relies on the declaration order of Side staying fixed; reordering the constants
            // would restore the wrong side.
            FlashCardModel.Side flashcardSide = FlashCardModel.Side.values()[flashcardSideOrdinal];
            flashCard.setSide(flashcardSide);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before onCreateView has run, which is why resetViews checks that
        // the views exist.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            resetViews();
        }
    }


    private void initializeAnimations() {
        final FlashcardAnimation flashcardAnimation = new FlashcardAnimation(flashCardFront, flashCardBack);
        flashCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped before the animation starts, so a state save taken
                // mid-animation already records the side being turned to.
                flashCard.switchSide();
                flashcardAnimation.animateFrontToBack();
            }
        });
        flashCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashCard.switchSide();
                flashcardAnimation.animateBackToFront();
            }
        });
    }

    /**
     * Because reset always sets the side to FRONT, the switch below always takes the FRONT case:
     * the front view becomes visible and the back view becomes GONE.
     */
    public void resetViews() {
        if (flashCardFront != null && flashCardBack != null) {
            flashCard.reset();
            flashCardFront.setText(flashCard.getFrontData());
            flashCardBack.setText(flashCard.getBackData());
            switch (flashCard.getCurrentSide()) {
                case FRONT:
                    flashCardFront.setVisibility(View.VISIBLE);
                    flashCardBack.setVisibility(View.GONE);
                    break;
                case BACK:
                    flashCardFront.setVisibility(View.GONE);
                    flashCardBack.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flash_card_fragment, container, false);
        flashCardFront = (TextView) view.findViewById(R.id.flash_card_front_textview);
        flashCardBack = (TextView) view.findViewById(R.id.flash_card_back_textview);
        flashCardFront.setText(flashCard.getFrontData());
        flashCardBack.setText(flashCard.getBackData());
        switch (flashCard.getCurrentSide()) {
            case FRONT:
                flashCardFront.setVisibility(View.VISIBLE);
                flashCardBack.setVisibility(View.GONE);
                break;
            case BACK:
                flashCardFront.setVisibility(View.GONE);
                flashCardBack.setVisibility(View.VISIBLE);
                break;
        }
        // Set up the flip animations once the views are about to be drawn
        final ViewTreeObserver vto = flashCardFront.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                initializeAnimations();
                return  true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
