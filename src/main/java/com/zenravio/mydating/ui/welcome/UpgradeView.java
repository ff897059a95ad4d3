/*
 * Receives the server's version number or an error from UpgradePresenter.
 */
package com.zenravio.mydating.ui.welcome;

public interface UpgradeView {
    void onError(String message);

    void onGetVersionSuccess(int version);
}
