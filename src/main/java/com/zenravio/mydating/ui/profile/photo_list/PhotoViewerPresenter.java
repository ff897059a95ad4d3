/*
 * Downloads an image by URL on an IO thread and reports the outcome to a PhotoViewerView on the
 * Android main thread. The subscription is registered through addSubscription, so its lifetime is
 * tied to the CompositeSubscription handed to the constructor.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import com.zenravio.mydating.base.BasePresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhotoViewerPresenter extends BasePresenter<PhotoViewerView> {

    public PhotoViewerPresenter(PhotoViewerView view, CompositeSubscription subscription) {
        super(view, subscription);
    }


    /**
     * Each call starts its own download. The String result goes to onSaveSuccess, and a failure
     * goes to onError as the throwable's message.
     */
    public void savePhoto(final String url) {
        addSubscription(apiNetwork.downloadImage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks skip the view when it is null, so a result or error that
                        // arrives with no view is dropped.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(String result) {
                        if (view != null) {
                            view.onSaveSuccess(result);
                        }
                    }
                }));
    }

}
