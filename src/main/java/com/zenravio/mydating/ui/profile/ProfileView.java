/*
 * Declares the callbacks a profile screen implements. ProfilePresenter calls the ones for errors,
 * loaded profiles, interest, removed interest, blocking, avatar upload and refreshed points.
 */
package com.zenravio.mydating.ui.profile;

import com.zenravio.mydating.model.UserInfo;

/**
 * Results ProfilePresenter delivers, always on the main thread.
 */
public interface ProfileView {

    void onError(String msg);

    void onGetUserProfileSuccess(UserInfo userInfo, int interested, int isMatched);

    void onInterestSuccess(String msg, boolean isMatched);

    void onRemoveInterestSuccess(String msg);

    void onBlockUSer();

    void onUploadAvatarSuccess(String msg, String url);

    void onAddPointSuccess();

    void onChatAddPointSuccess();

    void onRefreshPoint();
}
