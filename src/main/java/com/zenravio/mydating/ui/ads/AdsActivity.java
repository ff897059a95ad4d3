/*
 * Shows a screen with the current user's id and a back button that closes it.
 */
package com.zenravio.mydating.ui.ads;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;

public class AdsActivity extends BaseActivity {

    @BindView(R.id.tvId)
    MyTextView_Lato_Bold tvId;

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        // The label is the id_c string followed by the id. This assumes AppSetting already holds a
        // user, because a null getUserInfo would fail here.
        tvId.setText(getString(R.string.id_c) + AppSetting.getInstance().getUserInfo().id);
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }
}
