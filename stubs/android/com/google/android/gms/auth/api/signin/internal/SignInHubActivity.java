// Stand-in for Google sign-in's screen com.google.android.gms.auth.api.signin.internal.SignInHubActivity: asks
// for the Google account's e-mail address on the stand-in screen (standin.SignInActivity) and returns it;
// GoogleSignIn.getSignedInAccountFromIntent reads the result.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.text.InputType;

import standin.SignInActivity;

public class SignInHubActivity extends SignInActivity {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ID_TOKEN_REQUESTED = "id_token_requested";

    @Override
    protected String title() {
        return "Sign in with Google";
    }

    @Override
    protected String hint() {
        return "E-mail";
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }

    @Override
    protected Intent signIn(String email) {
        return new Intent()
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_ID_TOKEN_REQUESTED, getIntent().getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false));
    }
}
