/*
 * Callbacks that MainPresenter invokes on the main thread with logout, profile or
 * notification-count results, or an error message.
 */
package com.zenravio.mydating.ui.main;

import com.zenravio.mydating.model.UserInfo;

public interface MainView {

    void onLogoutSuccess(String msg);

    void onGetUserProfileSuccess(UserInfo info, int isInterested);

    void onGetNotificationCount(int count);

    void onError(String msg);
}
