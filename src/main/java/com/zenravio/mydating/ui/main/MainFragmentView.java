package com.zenravio.mydating.ui.main;

/**
 * Results MainFragmentPresenter delivers, always on the main thread.
 */
public interface MainFragmentView {

    void onGetMessagesCount(int count);

    void onError(String msg);
}
