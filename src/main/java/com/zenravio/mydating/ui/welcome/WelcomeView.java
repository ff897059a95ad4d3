/*
 * Callbacks WelcomePresenter uses to report validation, account-state and push-token results to
 * the screen.
 */
package com.zenravio.mydating.ui.welcome;

public interface WelcomeView {
    void onValidateError(String message);

    void onValidateSuccess();

    void onTokenError(String message);

    void onTokenSuccess(String message);

    void onDeleteAccount();

    void onBanAccount(String message, String unlockTime);
}
