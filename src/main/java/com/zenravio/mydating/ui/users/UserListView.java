/*
 * Callbacks through which UserListPresenter delivers user pages, errors and block removals.
 */
package com.zenravio.mydating.ui.users;

import com.zenravio.mydating.model.UserInfo;

import java.util.List;

public interface UserListView {
    void onGetUserList(List<UserInfo> users);

    void onError(String message);

    /**
     * Receives the user id that was sent in the remove-block request.
     */
    void onRemoveBlockSuccess(String userTo);
}
