// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKit (the service is retired): the phone
// number signed in on the stand-in screen (ui.AccountKitActivity) is kept in SharedPreferences until logOut().
package com.facebook.accountkit;

import android.content.SharedPreferences;

import java.util.UUID;

import standin.StandIn;

public final class AccountKit {
    private AccountKit() {
    }

    private static SharedPreferences prefs() {
        return StandIn.prefs("accountkit");
    }

    public static void logIn(String phone) {
        prefs().edit()
                .putString("id", StandIn.idFor("phone", phone))
                .putString("phone", phone)
                .putString("token", UUID.randomUUID().toString())
                .apply();
    }

    public static AccessToken getCurrentAccessToken() {
        String token = prefs().getString("token", null);
        return token == null ? null : new AccessToken(token, prefs().getString("id", null));
    }

    /**
     * Answers through StandIn.post from the stored id and number, with no server request as the
     * public class makes; no stored id gives LOGIN_INVALIDATED.
     */
    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        String id = prefs().getString("id", null);
        String phone = prefs().getString("phone", null);
        StandIn.post(() -> {
            if (id == null)
                callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
            else
                callback.onSuccess(new Account(id, new PhoneNumber(phone)));
        });
    }

    public static void logOut() {
        prefs().edit().clear().apply();
    }
}
