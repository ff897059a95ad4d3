/*
 * Fetches the message count from the network and hands it, or the error's message, to
 * MainFragmentView. The request runs on the io scheduler and the callbacks run on the Android main
 * thread.
 */
package com.zenravio.mydating.ui.main;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.MessageCountResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainFragmentPresenter extends BasePresenter<MainFragmentView> {

    public MainFragmentPresenter(MainFragmentView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    public void getMessagesCount() {

        // subscribeOn puts the request on the io scheduler. observeOn moves the callbacks to the
        // main thread, where the view may touch widgets.
        addSubscription(apiNetwork.getMessagesCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageCountResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is checked for null before each delivery, so a result that
                        // arrives while no view is set is dropped. getMessage may return null.
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(MessageCountResponse result) {
                        // Only the messages_count field of the response reaches the view.
                        if (view != null)
                            view.onGetMessagesCount(result.messages_count);
                    }
                }));
    }
}
