// Stand-in for Facebook login's com.facebook.AccessToken: the signed-in Facebook user (signed in on the
// stand-in screen, FacebookActivity), kept in SharedPreferences so it resumes until LoginManager.logOut().
package com.facebook;

import android.content.SharedPreferences;

import standin.StandIn;

public final class AccessToken {
    private final String token;
    private final String userId;
    private final String name;

    public AccessToken(String token, String userId, String name) {
        this.token = token;
        this.userId = userId;
        this.name = name;
    }

    private static SharedPreferences prefs() {
        return StandIn.prefs("facebook");
    }

    public static AccessToken getCurrentAccessToken() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", null);
        return token == null ? null : new AccessToken(token, prefs.getString("user_id", null), prefs.getString("name", null));
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        if (accessToken == null)
            prefs().edit().clear().apply();
        else
            prefs().edit()
                    .putString("token", accessToken.token)
                    .putString("user_id", accessToken.userId)
                    .putString("name", accessToken.name)
                    .apply();
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    // The user's name, which the Graph API's /me answers with.
    String getName() {
        return name;
    }
}
