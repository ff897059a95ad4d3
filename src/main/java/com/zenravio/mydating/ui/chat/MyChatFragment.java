/*
 * Shows a tab strip over a ViewPager with two pages, a ChatFragment titled by the message string
 * and a MatchUserFragment titled by the match string. The layout, dark or light, is chosen from
 * the app setting each time it is requested.
 */
package com.zenravio.mydating.ui.chat;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.adapter.MyFragmentPagerAdapter;
import com.zenravio.mydating.ui.users.MatchUserFragment;

public class MyChatFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    MyFragmentPagerAdapter adapter;

    @Override
protected int getLayoutResource() {
    return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_mychat_dark : R.layout.fragment_mychat;
}

    @Override
    protected void onViewCreated() {
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.addData(new ChatFragment(), getString(R.string.message));
        adapter.addData(new MatchUserFragment(), getString(R.string.match));
    }

}
