/*
 * Callbacks BaseMainPresenter uses to report how a token request ended.
 */
package com.zenravio.mydating.base;

public interface BaseView
{
    void onRequestTokenSuccess();

    void onRequestTokenFailed();
}
