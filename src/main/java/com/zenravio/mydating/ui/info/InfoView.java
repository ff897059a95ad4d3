/*
 * Callbacks through which InfoPresenter reports registration and push-token results to the screen.
 */
package com.zenravio.mydating.ui.info;

public interface InfoView {
    void onRegisterSuccess();

    void onError(String message);

    void onTokenError(String message);

    void onTokenSuccess(String message);
}
