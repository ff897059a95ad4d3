/*
 * Asks the API for the current app version on an IO thread, then passes either the response's
 * version number or the error message to the UpgradeView on the main thread. The subscription goes
 * to the base presenter's addSubscription, and completion does nothing further.
 */
package com.zenravio.mydating.ui.welcome;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.VersionResponse;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpgradePresenter extends BasePresenter<UpgradeView> {
    public UpgradePresenter(UpgradeView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    public void checkVersion() {
        Observable<VersionResponse> versionObservable = apiNetwork.getVersion();
        addSubscription(versionObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips the callback when the presenter holds no view.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(VersionResponse response) {
                        if (view != null) {
                            view.onGetVersionSuccess(response.version);
                        }
                    }
                }));
    }
}
