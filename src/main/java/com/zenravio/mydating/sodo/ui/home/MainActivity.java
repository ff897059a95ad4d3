/*
 * Hosts a four-tab bottom bar bound to a ViewPager whose pages come from SlideHomePager, switching
 * each tab's icon between selected and unselected drawables as the selection moves. Reselecting
 * one of the first three tabs sends a broadcast so that page can react, and menu selections from
 * the pages move the pager through onItemMenuSelect. onCreate also records in a static flag
 * whether the launch came from a notification, and keeps the screen on until onDestroy.
 */
package com.zenravio.mydating.sodo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.core.manager.BroadcastManager;
import com.zenravio.mydating.sodo.interfaces.MenuSelectedItem;
import com.zenravio.mydating.sodo.ui.adapter.SlideHomePager;
import com.zenravio.mydating.sodo.ui.base.BaseActivity;
import com.zenravio.mydating.sodo.utils.Utils;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MenuSelectedItem {

    /**
     * Static, so it outlives this instance; each onCreate with an intent overwrites it, and a
     * missing extra reads as false.
     */
    public static boolean launchFromNoti = false;
    private SlideHomePager mAdapter;
    private ViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, so this layout sits inside the base layout
        // with its progress overlay.
        setContentView(R.layout.activity_sodo);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        if (intent != null) {
            MainActivity.launchFromNoti = intent.getBooleanExtra("launch_from_noti", false);
        }

        TabLayout tabLayout = findViewById(R.id.tab_bottom);
        mPager = findViewById(R.id.main_pager);
        // Page count comes from the tabs declared in the layout, read before setupWithViewPager
        // replaces them.
        mAdapter = new SlideHomePager(this, getSupportFragmentManager(), tabLayout.getTabCount());
        mPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mPager);
        tabLayout.addOnTabSelectedListener(this);

        try {
            // setupWithViewPager rebuilds the tabs from the adapter, so labels and icons must be
            // set after it. Tab 0 starts with its selected icon because the pager opens on page 0;
            // the listener keeps the icons in step from then on.
            tabLayout.getTabAt(0).setText(R.string.bottom_bar_title_soxo).setIcon(R.drawable.ic_tab_home_selected);
            tabLayout.getTabAt(1).setText(R.string.bottom_bar_title_report).setIcon(R.drawable.ic_tab_report_unselected);
            tabLayout.getTabAt(2).setText(R.string.bottom_bar_title_search).setIcon(R.drawable.ic_tab_search_unselected);
            tabLayout.getTabAt(3).setText(R.string.bottom_bar_title_menu).setIcon(R.drawable.ic_tab_menu_unselected);

            // Widen the second tab relative to the others
            for (int i = 0; i < 4; i++) {
                // Child 0 of the TabLayout is the strip holding the tab views. If the tabs share
                // width by weight, 1, 1.5, 1 and 1 sum to 4.5, giving the second tab a third of
                // the strip and each other tab 2/9.
                LinearLayout tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                if (i == 1) {
                    layoutParams.weight = 1.5f;
                } else {
                    layoutParams.weight = 1.0f;
                }
                tab.setLayoutParams(layoutParams);
            }
        } catch (NullPointerException e) {
            Utils.printLog(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            Utils.printLog(e.getMessage());
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Position 3 has no broadcast, so reselecting it does nothing.
        switch (tab.getPosition()) {
            case 0:
                BroadcastManager.sendHomeTabReselected(getApplicationContext());
                break;
            case 1:
                BroadcastManager.sendReportTabReselected(getApplicationContext());
                break;
            case 2:
                BroadcastManager.sendSoiCauTabReselected(getApplicationContext());
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                tab.setIcon(R.drawable.ic_tab_home_selected);
                break;

            case 1:
                tab.setIcon(R.drawable.ic_tab_report_selected);
                break;

            case 2:
                tab.setIcon(R.drawable.ic_tab_search_selected);
                break;

            case 3:
                tab.setIcon(R.drawable.ic_tab_menu_selected);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                tab.setIcon(R.drawable.ic_tab_home_unselected);
                break;

            case 1:
                tab.setIcon(R.drawable.ic_tab_report_unselected);
                break;

            case 2:
                tab.setIcon(R.drawable.ic_tab_search_unselected);
                break;

            case 3:
                tab.setIcon(R.drawable.ic_tab_menu_unselected);
                break;
        }
    }

    @Override
    public void onItemMenuSelect(int itemId) {
        mPager.setCurrentItem(itemId, true);
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
