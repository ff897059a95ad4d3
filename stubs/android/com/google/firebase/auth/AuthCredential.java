// Stand-in for Firebase auth's com.google.firebase.auth.AuthCredential: a provider's token for an identity.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
