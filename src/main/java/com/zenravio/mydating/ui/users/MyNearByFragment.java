/*
 * Hosts two tabs of nearby users, one per gender, in a ViewPager whose tabs are linked to a
 * TabLayout. It chooses a dark or light layout from the app setting. The tab order depends on the
 * stored user's gender, and a fixed default order is used if reading the gender throws.
 */
package com.zenravio.mydating.ui.users;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.adapter.MyFragmentPagerAdapter;

public class MyNearByFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    MyFragmentPagerAdapter adapter;

    @Override
    protected int getLayoutResource() {
        // Both layouts must contain the tabLayout and viewPager ids, because the binding requires
        // both.
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_mychat_dark : R.layout.fragment_mychat;
    }

    @Override
    protected void onViewCreated() {
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        try {
            // Gender 1 puts the male tab first; any other value puts female first.
            if (AppSetting.getInstance().getUserInfo().gender == 1) {
                adapter.addData(NearByUserFragment.newInstance(NearByUserFragment.MALE), getString(R.string.male));
                adapter.addData(NearByUserFragment.newInstance(NearByUserFragment.FEMALE), getString(R.string.female));
            } else {
                adapter.addData(NearByUserFragment.newInstance(NearByUserFragment.FEMALE), getString(R.string.female));
                adapter.addData(NearByUserFragment.newInstance(NearByUserFragment.MALE), getString(R.string.male));
            }
        } catch (Exception ex) {
            // If reading the stored user info throws, the tabs fall back to male first, then
            // female.
            adapter.addData(NearByUserFragment.newInstance(NearByUserFragment.MALE), getString(R.string.male));
            adapter.addData(NearByUserFragment.newInstance(NearByUserFragment.FEMALE), getString(R.string.female));
        }
    }
}
