/*
 * API response for one user profile, plus integer interested and match values.
 */
package com.zenravio.mydating.model.api.response;

import com.zenravio.mydating.model.UserInfo;

public class UserInfoResponse extends BaseResponse {
    public UserInfo user;
    public int interested;
    public int match;
}
