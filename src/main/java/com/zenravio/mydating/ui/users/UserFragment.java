/*
 * Holds a tabbed ViewPager with two child pages, online users titled "Online" and blocked users
 * titled by the block string resource. The TabLayout takes its tabs from the pager adapter.
 */
package com.zenravio.mydating.ui.users;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.adapter.MyFragmentPagerAdapter;

public class UserFragment extends BaseFragment {

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.vpUser)
  ViewPager vpUser;

  MyFragmentPagerAdapter adapter;

  @Override
  protected int getLayoutResource() {
    return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_users_dark
            : R.layout.fragment_users;
  }

  @Override
  protected void onViewCreated() {
    // Uses the child fragment manager, so the two pages are nested inside this fragment.
    adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
    vpUser.setAdapter(adapter);
    // With one page kept on each side of the current one, both of the two pages stay alive.
    vpUser.setOffscreenPageLimit(1);
    tabLayout.setupWithViewPager(vpUser);
    adapter.addData(new OnlineUserFragment(), "Online");
    adapter.addData(new BlockUserFragment(), getString(R.string.block));
  }
}
