// Stand-in for Facebook login's button com.facebook.login.widget.LoginButton: a click starts the login from the
// fragment set with setFragment; the result reaches the callback registered with the CallbackManager once the
// fragment hands its onActivityResult to that CallbackManager.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private Fragment fragment;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0)
            setText("Continue with Facebook");
        setOnClickListener(v -> LoginManager.getInstance().logIn(fragment));
    }

    // The stand-in's login grants no permissions beyond the user's id and name.
    public void setReadPermissions(String... permissions) {
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LoginManager.REQUEST_CODE,
                (resultCode, data) -> LoginManager.getInstance().onActivityResult(resultCode, data, callback));
    }
}
