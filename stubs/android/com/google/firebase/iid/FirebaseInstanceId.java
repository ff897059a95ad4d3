// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: the push token is made once per install
// and kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import standin.StandIn;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = StandIn.prefs("firebase_iid");
        String token = prefs.getString("token", null);
        if (token == null) {
            // Makes a random 32-hex-digit token locally, whereas real Firebase gets its token from
            // its servers.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
