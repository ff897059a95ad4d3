/*
 * Entry screen that checks network access, asks the server for the app version and then routes the
 * user: to a blocking upgrade dialog, to the main screen when a user and phone are stored, or to
 * the welcome fragment otherwise. Without a connection no version check runs, and an alert is
 * shown whose button closes the activity.
 */
package com.zenravio.mydating.ui.welcome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKit;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.utils.UIUtils;

public class WelcomeActivity extends BaseActivity implements UpgradeView {

    UpgradePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (UIUtils.isNetworkConnected(App.getContext())) {
            presenter = new UpgradePresenter(this, getSubscriptions());
            presenter.checkVersion();
            // The progress dialog stays up until onGetVersionSuccess or onError dismisses it.
            showProgressDialog();
        }
        else {
            showDialogAlert();
        }
    }

    public void showDialogAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Internet error!");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected int getMainContainerId() {
        return R.id.container;
    }

    @Override
    public void onError(String message) {
        // A failed check only shows a toast, and no screen is opened afterwards.
        dismissProgressDialog();
        UIUtils.showToast(this, message);
    }

    @Override
    public void onGetVersionSuccess(int version) {
        dismissProgressDialog();
        // A server version newer than this build forces an upgrade
        if(version > 65) {
            // Reached for versions of 66 and above, while 65 or less goes on to the login checks.
            // Turning cancel off stops back presses from closing the dialog.
            UpgradeDialog dialog = new UpgradeDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "");
        }
        else if(AppSetting.getInstance().getUser() != null && AppSetting.getInstance().getPhone() != null) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps back navigation from returning to this screen.
            finish();
        }
        else {
            // Any leftover Account Kit session is ended before the welcome fragment is shown.
            if (AccountKit.getCurrentAccessToken() != null)
                AccountKit.logOut();
            replaceFragment(new WelcomeFragment(), R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_in_right, false);
        }
    }
}
