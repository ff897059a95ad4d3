// Stand-in for Firebase auth's com.google.firebase.auth.PhoneAuthProvider; the app only declares a field of
// its callbacks type.
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public abstract static class OnVerificationStateChangedCallbacks {
    }
}
