/*
 * Loads pages of notifications and marks a single notification as viewed, using apiNetwork from
 * the base presenter and reporting each outcome to a NotificationView. Both calls run the request
 * on the io scheduler and deliver results on the Android main thread. Each subscription is
 * registered with the CompositeSubscription given to the constructor, so its owner can cancel
 * requests that are still pending. Failures in either method reach view.onError with the
 * throwable's message.
 */
package com.zenravio.mydating.ui.notification;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.NotificationResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotificationPresenter extends BasePresenter<NotificationView> {


    /**
     * The view and subscription pass unchanged to BasePresenter, which supplies the view field and
     * addSubscription used below.
     */
    public NotificationPresenter(NotificationView view, CompositeSubscription subscription) {
        super(view, subscription);
    }

    /**
     * Fetches one page of notifications on the io scheduler. The view is null-checked because it
     * may be gone when the response arrives.
     */
    public void getNotification(String page){
        // page goes to the API as the given string, and success hands the view only the
        // notifications list from the response, not the whole response.
        addSubscription(apiNetwork.getNotification(page)
                        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificationResponse notificationResponse) {
                        if (view != null)
                            view.onGetNotificationSuccess(notificationResponse.notifications);
                    }
                }));
    }

    /**
     * Only notificationId is sent to the server. userId travels back untouched to
     * onReloadNotification, so the view gets both ids once the server confirms, and the response
     * body itself is not read.
     */
    public void updateNotification(int notificationId,int userId){
        addSubscription(apiNetwork.viewNotification(notificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificationResponse notificationResponse) {
                        if (view != null)
                            view.onReloadNotification(notificationId,userId);
                    }
                }));

    }
}
