/*
 * Builds the home screen's pager of five pages, keeps the bottom tab icons in step with the
 * current page, and shows the unread count on the chat tab. Both tab taps and swipes end in
 * selectTab: a tap sets the pager item, and the page-change listener then updates the icons. The
 * count is requested from MainFragmentPresenter on every resume and displayed by
 * onGetMessagesCount. Activity and permission results reach the child pages through this fragment.
 */
package com.zenravio.mydating.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.adapter.MyFragmentPagerAdapter;
import com.zenravio.mydating.ui.chat.MyChatFragment;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.ui.posts.MyPostFragment;
import com.zenravio.mydating.ui.profile.ProfileFragment;
import com.zenravio.mydating.ui.users.MyNearByFragment;
import com.zenravio.mydating.ui.users.UserFragment;
import com.zenravio.mydating.utils.UIUtils;

/**
 * Home screen with five bottom tabs over one pager: my profile, chat, people, nearby and forums.
 * The chat tab carries the unread-message badge.
 */
public class MainFragment extends BaseFragment implements MainFragmentView, onBackPressListener {
    /**
     * These indices are pager positions, so they must match the order in which onViewCreated adds
     * the pages.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_CHAT = 1;
    private static final int TAB_PEOPLE = 2;
    private static final int TAB_NEARBY = 3;
    private static final int TAB_FORUMS = 4;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivPeople)
    ImageView ivPeople;
    @BindView(R.id.ivNearBy)
    ImageView ivNearBy;
    @BindView(R.id.ivForums)
    ImageView ivForums;
    @BindView(R.id.llHome)
    FrameLayout llHome;
    @BindView(R.id.llChat)
    FrameLayout llChat;
    @BindView(R.id.llPeople)
    FrameLayout llPeople;
    @BindView(R.id.llNearBy)
    FrameLayout llNearBy;
    @BindView(R.id.llForums)
    FrameLayout llForums;
    @BindView(R.id.tvChatCount)
    MyTextView_Lato_Medium tvChatCount;

    MyFragmentPagerAdapter adapter;
    ProfileFragment profileFragment;
    MainFragmentPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_main_dark : R.layout.fragment_main;
    }

    @Override
    protected void onViewCreated() {
        presenter = new MainFragmentPresenter(this, getSubscriptions());
        // The badge stays hidden until the first count arrives.
        tvChatCount.setVisibility(View.GONE);

        profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        // The profile page receives the signed-in user's id under the key user-id; getUser() must
        // already be set when this screen is built.
        bundle.putInt("user-id", AppSetting.getInstance().getUser().getId());
        profileFragment.setArguments(bundle);

        // The child fragment manager makes the pages children of this fragment, which is what lets
        // the result methods below find them.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.addData(profileFragment, getString(R.string.tab_home));
        adapter.addData(new MyChatFragment(), getString(R.string.tab_chat));
        adapter.addData(new UserFragment(), getString(R.string.tab_people));
        adapter.addData(new MyNearByFragment(), getString(R.string.tab_nearby));
        adapter.addData(new MyPostFragment(), getString(R.string.tab_forums));
        // setCurrentItem from a tap also fires onPageSelected, so this one listener updates the
        // icons for both taps and swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the first page, so Home is highlighted here.
        selectTab(TAB_HOME);
    }

    /**
     * The pages start pickers and permission requests through the activity, which hands the
     * results to this fragment; they go on to the pages here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child page gets every result, so each page must ignore request codes that are not
        // its own.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same fan-out as onActivityResult: every page sees every permission result.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking again on each resume refreshes the badge after the user comes back from another
        // screen.
        updateChatCount();
    }

    @OnClick({R.id.llHome, R.id.llChat, R.id.llPeople, R.id.llNearBy, R.id.llForums})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the tab already shown leaves the pager where it is, so onPageSelected does
            // not fire.
            case R.id.llHome:
                viewPager.setCurrentItem(TAB_HOME);
                break;
            case R.id.llChat:
                viewPager.setCurrentItem(TAB_CHAT);
                break;
            case R.id.llPeople:
                viewPager.setCurrentItem(TAB_PEOPLE);
                break;
            case R.id.llNearBy:
                viewPager.setCurrentItem(TAB_NEARBY);
                break;
            case R.id.llForums:
                viewPager.setCurrentItem(TAB_FORUMS);
                break;
        }
    }

    /**
     * The current tab's icon is shown in full, the others dimmed.
     */
    private void selectTab(int position) {
        ImageView[] icons = {ivHome, ivChat, ivPeople, ivNearBy, ivForums};
        for (int i = 0; i < icons.length; i++) {
            // For example, selectTab(2) sets ivPeople to alpha 1 and the other four icons to 0.4;
            // a position outside 0 to 4 dims them all.
            icons[i].setAlpha(i == position ? 1f : 0.4f);
        }
    }

    /**
     * Back from another tab returns to Home and keeps the screen (false). On Home it closes the
     * profile's match overlay and lets the activity go on (true).
     */
    @Override
    public boolean onBackPress() {
        if (viewPager.getCurrentItem() != TAB_HOME) {
            viewPager.setCurrentItem(TAB_HOME);
            return false;
        }
        // Reached only on Home; the result is true whatever backPress does in the profile.
        profileFragment.backPress();
        return true;
    }

    public void updateChatCount() {
        // The count arrives asynchronously through onGetMessagesCount, or a failure through
        // onError.
        presenter.getMessagesCount();
    }

    @Override
    public void onGetMessagesCount(int count) {
        // A zero count hides the badge rather than showing "0".
        if (count == 0) {
            tvChatCount.setVisibility(View.GONE);
        } else {
            tvChatCount.setVisibility(View.VISIBLE);
            // Any nonzero count is shown as given; a count of 3 shows "3".
            tvChatCount.setText(String.valueOf(count));
        }
    }

    @Override
    public void onError(String msg) {
        // Any presenter error, including a failed count request, appears as a toast, and the badge
        // keeps its last state.
        UIUtils.showToast(getContext(), msg);
    }
}
