/*
 * Hosts the user search screen: it picks a light or dark layout from the app setting, places a
 * SearchUserFragment into the search container with scale animations, and closes itself from
 * either the back arrow or the system back key.
 */
package com.zenravio.mydating.ui;

import android.os.Bundle;

import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.ui.users.SearchUserFragment;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppSetting.getInstance().isDarkMode()?R.layout.activity_search_dark:R.layout.activity_search);
        addFragment(new SearchUserFragment(), R.id.idMainSearch,
                R.anim.fab_scale_up,
                R.anim.fab_scale_down,
                R.anim.fab_scale_up,
                R.anim.fab_scale_down,true);

    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Must stay the same id that onCreate adds the search fragment to.
     */
    @Override
    protected int getMainContainerId() {
        return R.id.idMainSearch;
    }


}
