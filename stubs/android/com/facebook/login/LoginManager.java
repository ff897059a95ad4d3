// Stand-in for Facebook login's com.facebook.login.LoginManager: starts the stand-in sign-in screen
// (com.facebook.FacebookActivity), makes the current AccessToken of the person it returns, and logs out.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.UUID;

import standin.StandIn;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Asks for no permissions, unlike the public logIn, which takes the permissions to request.
     */
    public void logIn(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), FacebookActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        String name = data.getStringExtra(FacebookActivity.EXTRA_NAME);
        // The token is a random string made without any server, so each login gets a new one.
        AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), StandIn.idFor("facebook", name), name);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
