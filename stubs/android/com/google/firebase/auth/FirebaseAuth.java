// Stand-in for Firebase auth's com.google.firebase.auth.FirebaseAuth, without network: a credential signs in the
// user of its identity (the same identity always gets the same uid), kept in SharedPreferences so that
// getCurrentUser() resumes until signOut().
package com.google.firebase.auth;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return StandIn.prefs("firebase_auth");
    }

    public FirebaseUser getCurrentUser() {
        String uid = prefs().getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null)
            return Tasks.forException(new IllegalArgumentException("The credential has no id token"));
        String uid = StandIn.idFor(credential.provider, credential.idToken);
        prefs().edit().putString("uid", uid).apply();
        return Tasks.forResult(new AuthResult(new FirebaseUser(uid)));
    }

    public void signOut() {
        prefs().edit().clear().apply();
    }
}
