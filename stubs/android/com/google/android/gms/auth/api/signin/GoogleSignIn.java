// Stand-in for Google sign-in's com.google.android.gms.auth.api.signin.GoogleSignIn: the client that starts the
// stand-in sign-in screen, and the account that screen returned (a failed task with status CANCELED when the
// screen was left without signing in).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        if (email == null)
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        boolean idTokenRequested = data.getBooleanExtra(SignInHubActivity.EXTRA_ID_TOKEN_REQUESTED, false);
        return Tasks.forResult(new GoogleSignInAccount(StandIn.idFor("google", email),
                idTokenRequested ? "google:" + email : null));
    }
}
