/*
 * API response for a user, carrying token strings, the user object, a mode string and an integer
 * expired value.
 */
package com.zenravio.mydating.model.api.response;

import com.zenravio.mydating.model.User;

public class UserResponse extends BaseResponse {

    public String token_created;
    public String token;
    public String expire;
    public User user;


    public String mode;
    public int expired;
}
