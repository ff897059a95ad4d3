/*
 * Receives UserPresenter's found users or its error message.
 */
package com.zenravio.mydating.ui.users;

import com.zenravio.mydating.model.UserInfo;

import java.util.List;

public interface UserView {
    void onError(String message);
    void ongetSearchUserList(List<UserInfo> users);
}
