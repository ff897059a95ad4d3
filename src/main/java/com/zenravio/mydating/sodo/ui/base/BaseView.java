/*
 * Interface a screen implements so the code driving it can show progress and errors, play sounds,
 * finish it and reach its context and ManagerGroup.
 */
package com.zenravio.mydating.sodo.ui.base;

import android.content.Context;

import com.zenravio.mydating.sodo.interfaces.ManagerGroup;

public interface BaseView {
    void setRootTitle(String mTitle);

    void showProgressBody(boolean isDisplay);

    void playSound(int sound);

    void checkNetworkConnectedAndDeviceState();

    void finishActivity();

    Context getCurrentApplicationContext();

    ManagerGroup getManagerGroup();

    void showServerErrorDialog();
}
