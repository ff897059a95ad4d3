// Stand-in for Google sign-in's com.google.android.gms.auth.api.signin.GoogleSignInAccount: the account picked
// on the stand-in sign-in screen; its id token names the account (see firebase.auth.FirebaseAuth).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
