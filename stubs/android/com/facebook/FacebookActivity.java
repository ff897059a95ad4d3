// Stand-in for Facebook login's screen com.facebook.FacebookActivity: asks for the person's name on the
// stand-in screen (standin.SignInActivity) and returns it; LoginManager signs that person in.
package com.facebook;

import android.content.Intent;
import android.text.InputType;

import standin.SignInActivity;

public class FacebookActivity extends SignInActivity {
    public static final String EXTRA_NAME = "name";

    @Override
    protected String title() {
        return "Log in with Facebook";
    }

    @Override
    protected String hint() {
        return "Name";
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
    }

    @Override
    protected Intent signIn(String name) {
        return new Intent().putExtra(EXTRA_NAME, name);
    }
}
