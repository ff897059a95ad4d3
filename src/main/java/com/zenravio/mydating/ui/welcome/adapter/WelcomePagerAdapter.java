/*
 * Feeds a ViewPager, and getItem builds a new WelcomeImageFragment through newInstance whenever
 * the pager asks for a position. FragmentStatePagerAdapter may destroy off-screen pages and
 * rebuild them through getItem.
 */
package com.zenravio.mydating.ui.welcome.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenravio.mydating.ui.welcome.WelcomeImageFragment;

import java.util.List;

/**
 * One WelcomeImageFragment page per drawable id, in list order.
 */
public class WelcomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is held by reference, so later changes to it show up in getCount and getItem.
     */
    private List<Integer> images;

    public WelcomePagerAdapter(FragmentManager manager, List<Integer> images) {
        super(manager);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, so images.get stays in range while the list is
        // unchanged.
        return WelcomeImageFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
