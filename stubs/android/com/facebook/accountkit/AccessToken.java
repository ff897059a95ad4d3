// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccessToken: the signed-in account's token.
package com.facebook.accountkit;

public final class AccessToken {
    private final String token;
    private final String accountId;

    AccessToken(String token, String accountId) {
        this.token = token;
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }
}
