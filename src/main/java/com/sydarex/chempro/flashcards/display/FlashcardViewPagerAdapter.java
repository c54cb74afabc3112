/*
 * Maps pager positions to card indices through the permutation held in flashCardOrder. getItem
 * builds a new model and fragment for the card at a position. shuffleData replaces the
 * permutation, and since getItemPosition always returns POSITION_NONE, a following
 * notifyDataSetChanged makes the pager discard and rebuild every page. setPrimaryItem also builds
 * fresh fragments for the neighbouring positions into leftFragment and rightFragment. The
 * page-change callbacks do nothing.
 */
package com.sydarex.chempro.flashcards.display;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Adapter responsible for creating a FlashCardFragment for each page, showing the cards
 * in a shuffled order.
 */
public class FlashcardViewPagerAdapter extends FragmentStatePagerAdapter implements
        ViewPager.OnPageChangeListener {

    private final FlashcardSetDatum flashCardData;
    /**
     * Permutation of 0..size-1; the value at a pager position is the card index shown there.
     */
    private int[] flashCardOrder;
    public Fragment leftFragment;
    public Fragment rightFragment;

    public FlashcardViewPagerAdapter(Context context, FragmentManager fm, FlashcardSetDatum flashCardData) {
        super(fm);
        this.flashCardData = flashCardData;
        shuffleData();
    }

    public void shuffleData() {
        flashCardOrder = createRandomOrder(flashCardData.getDataSetSize());
    }

    /**
     * Starts from the identity order and then performs dataSetSize swaps of two randomly chosen
     * slots, which may be the same slot. Because only swaps are applied, the result is always a
     * permutation. For size 3, [0,1,2] with slots 2 and 0 swapped becomes [2,1,0]. Size 0 yields
     * an empty array. nextDouble is below 1, so each slot stays below dataSetSize.
     */
    private static int[] createRandomOrder(int dataSetSize) {
        final int[] flashCardOrder = new int[dataSetSize];
        Random rand = new Random();
        // Initial Filling of Array with ints 0-dataSetSize
        for (int i = 0; i < flashCardOrder.length; i++) {
            flashCardOrder[i] = i;
        }
        //// Randomize Array ////
        for (int i = 0; i < flashCardOrder.length; i++) {
            double randomDouble = rand.nextDouble();
            int randomIntA = (int) (randomDouble * dataSetSize);
            int randomIntB = (int) (rand.nextDouble() * dataSetSize);
            int temp = flashCardOrder[randomIntA];
            flashCardOrder[randomIntA] = flashCardOrder[randomIntB];
            flashCardOrder[randomIntB] = temp;
        }
        return flashCardOrder;
    }

    /**
     * The array must be a permutation covering getCount positions, or getItem can index out of
     * range.
     */
    public void setFlashCardOrder(int[] flashCardOrder) {
        this.flashCardOrder = flashCardOrder;
        this.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        setLeftFragment(position);
        setRightFragment(position);
    }

    /**
     * These neighbour fragments come from getItem, so they are new instances and not the pages the
     * pager holds.
     */
    public void setLeftFragment(int position) {
        leftFragment = null;
        if (position > 0) {
            leftFragment = getItem(position - 1);
        }
    }

    public void setRightFragment(int position) {
        rightFragment = null;
        // At the last position, rightFragment stays null.
        if (position < getCount() - 1) {
            rightFragment = getItem(position + 1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // With order [2,1,0], position 0 shows card 2.
        FlashCardModel flashCard = new FlashCardModel(flashCardOrder[position], flashCardData);
        FlashCardFragment flashCardFragment = FlashCardFragment.newInstance(flashCard);
        return flashCardFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged recreate all pages, so a shuffle
        // shows at once.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return flashCardData.getDataSetSize();
    }
}
