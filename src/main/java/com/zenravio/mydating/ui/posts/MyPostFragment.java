/*
 * Shows PostsFragment pages for recent, saved and the user's own posts in a ViewPager linked to a
 * TabLayout, with titles from string resources.
 */
package com.zenravio.mydating.ui.posts;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.adapter.MyFragmentPagerAdapter;

public class MyPostFragment extends BaseFragment {
    MyFragmentPagerAdapter adapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResource() {
        // Both layouts must contain tabLayout and viewPager, because MyPostFragment_ViewBinding's
        // required lookups throw otherwise.
        return  AppSetting.getInstance().isDarkMode() ? R.layout.fragment_my_posts_dark :R.layout.fragment_my_posts;
    }

    @Override
    protected void onViewCreated() {
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Pages are added in this order: recent, saved, then the user's own posts, each created
        // with its PostsFragment mode constant.
        adapter.addData(PostsFragment.newInstance(PostsFragment.RECENT), getString(R.string.recent_post));
        adapter.addData(PostsFragment.newInstance(PostsFragment.SAVED), getString(R.string.saved_post));
        adapter.addData(PostsFragment.newInstance(PostsFragment.ME), getString(R.string.my_post));
    }
}
