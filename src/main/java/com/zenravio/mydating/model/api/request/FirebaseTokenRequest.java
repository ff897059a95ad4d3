/*
 * Wraps one token string in an @Expose field, so Gson writes it under the key token.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FirebaseTokenRequest implements Serializable {
    @Expose
    public String token;

    public FirebaseTokenRequest(String token) {
        this.token = token;
    }
}
