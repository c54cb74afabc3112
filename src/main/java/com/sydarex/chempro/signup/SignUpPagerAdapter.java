/*
 * Supplies the four sign-up page fragments to a ViewPager. It keeps a map from position to each
 * live fragment, so that bindData can ask a page to refill its views from the shared model.
 * Entries are added when a page is created or reattached in getItem or instantiateItem, and
 * removed in destroyItem.
 */
package com.sydarex.chempro.signup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sydarex.chempro.signup.fragment.BaseSignUpPageFragment;
import com.sydarex.chempro.signup.fragment.SignUpPage1Fragment;
import com.sydarex.chempro.signup.fragment.SignUpPage2Fragment;
import com.sydarex.chempro.signup.fragment.SignUpPage3Fragment;
import com.sydarex.chempro.signup.fragment.SignUpPage4Fragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SignUpPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the fragments instantiated for the pager and not yet destroyed.
     */
    private final Map<Integer, BaseSignUpPageFragment> fragmentMap;

    @Inject
    public SignUpPagerAdapter(FragmentManager fm) {
        super(fm);

        this.fragmentMap = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        BaseSignUpPageFragment signUpPageFragment = null;

        // Only positions 0 to 3 get a fragment. Any other position would store and return null,
        // but getCount limits the pager to these four.
        switch (position) {
            case 0:
                signUpPageFragment = new SignUpPage1Fragment();
                break;
            case 1:
                signUpPageFragment = new SignUpPage2Fragment();
                break;
            case 2:
                signUpPageFragment = new SignUpPage3Fragment();
                break;
            case 3:
                signUpPageFragment = new SignUpPage4Fragment();
                break;
        }

        // This is a fresh fragment. instantiateItem records it again right after super returns it,
        // which is harmless.
        fragmentMap.put(position, signUpPageFragment);

        return signUpPageFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists for the position, so a
        // reattached or restored fragment is tracked here.
        Object fragment = super.instantiateItem(container, position);
        fragmentMap.put(position, (BaseSignUpPageFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // Once a page is destroyed it drops out of the map, so bindData skips it until the pager
        // creates it again.
        fragmentMap.remove(position);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem.
        return 4;
    }

    public void bindData(int position) {
        // This does nothing for a position the pager has not created or has already destroyed.
        if (fragmentMap.containsKey(position)) {
            fragmentMap.get(position).bindModelToViews();
        }
    }
}
