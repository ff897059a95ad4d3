// Stand-in for Facebook Account Kit's sign-in screen com.facebook.accountkit.ui.AccountKitActivity: asks for a
// phone number (on the stand-in screen, standin.SignInActivity, styled by the configuration's UIManager), signs
// it in with AccountKit and returns an AccountKitLoginResult under AccountKitLoginResult.RESULT_KEY.
package com.facebook.accountkit.ui;

import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

import standin.SignInActivity;

public class AccountKitActivity extends SignInActivity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.configuration";

    public enum ResponseType {
        TOKEN
    }

    @Override
    protected String title() {
        return "Sign in with your phone number";
    }

    @Override
    protected String hint() {
        return "Phone number";
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected Intent signIn(String phone) {
        AccountKit.logIn(phone);
        return new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, new AccountKitLoginResult(null, false));
    }

    @Override
    protected Intent cancelled() {
        return new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, new AccountKitLoginResult(null, true));
    }

    @Override
    protected void style(LinearLayout screen, Button button) {
        AccountKitConfiguration configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        if (configuration != null && configuration.getUIManager() != null)
            configuration.getUIManager().style(screen, button);
    }
}
