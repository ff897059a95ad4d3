package com.zenravio.mydating.ui.setting;

/**
 * Callbacks the settings presenter uses to report errors, messages and completed logout.
 */
public interface SettingView {
    void onError(String e);

    void onMessage(String responseMessage);
    void logout();
}
