/*
 * API response carrying a list of user profiles.
 */
package com.zenravio.mydating.model.api.response;

import com.zenravio.mydating.model.UserInfo;

import java.util.List;

public class UserListResponse extends BaseResponse {
    public List<UserInfo> users;
}
