/*
 * Supplies the home screen's pages to a ViewPager. Position 0 is a MainFragment, position 1 a
 * ReportFragment and every other position a plain empty Fragment, each created anew on request.
 * The constructor fixes the page count.
 */
package com.zenravio.mydating.sodo.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenravio.mydating.sodo.interfaces.MenuSelectedItem;
import com.zenravio.mydating.sodo.ui.home.MainFragment;
import com.zenravio.mydating.sodo.ui.report.ReportFragment;

/**
 * Pager adapter for the home screen pages.
 */
public class SlideHomePager extends FragmentStatePagerAdapter {
    private MenuSelectedItem mMenuSelectedItem;
    private int NUM_PAGE;

    public SlideHomePager(MenuSelectedItem delegate, FragmentManager manager, int pageCount) {
        super(manager, pageCount);
        this.NUM_PAGE = pageCount;
        this.mMenuSelectedItem = delegate;
    }

    @Override
    public Fragment getItem(int i) {

        if (i == 0) {
            return new MainFragment();
        } else if (i == 1) {
            return new ReportFragment();
        } else if (i == 2) {
            return new Fragment();
        } else if (i == 3) {
            return new Fragment();
        }
        return new Fragment();
    }

    @Override
    public int getCount() {
        return NUM_PAGE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
