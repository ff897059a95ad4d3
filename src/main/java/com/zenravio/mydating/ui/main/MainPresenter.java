/*
 * Issues the main screen's server calls through the inherited apiNetwork, running each on the io
 * scheduler and delivering its result on the Android main thread. Results and errors reach the
 * MainView only after a null check on view, so a response that arrives once view is null skips the
 * view call. getProfile also refreshes the cached signed-in user in AppSetting when the fetched
 * profile is that user's. updateActive ignores both of its responses.
 */
package com.zenravio.mydating.ui.main;

import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.NotificationResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * Sends two independent requests; nothing orders them, so the server may receive the status
     * update before the activity update.
     */
    public void updateActive() {

        // The response and any error of this call are not used.
        addSubscription(apiNetwork.updateActive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, error -> { }));

        addSubscription(apiNetwork.updateStatus("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, error -> { }));
    }

    /**
     * Passes the server's message to the view on success; on failure the view gets the throwable's
     * message, which can be null.
     */
    public void logout() {

        addSubscription(apiNetwork.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        if (view != null)
                            view.onLogoutSuccess(result.message);
                    }
                }));
    }

    /**
     * Fetches a profile by id and passes its user and interested value to the view.
     */
    public void getProfile(String user_id) {

        addSubscription(apiNetwork.getUserProfile(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResponse result) {

                        // Only the signed-in user's own profile replaces the cached user info, so
                        // opening someone else's profile leaves AppSetting unchanged; this update
                        // runs even when view is null.
                        if (AppSetting.getInstance().getUser().getId() == result.user.id) {
                            AppSetting.getInstance().setUserInfo(result.user);
                        }

                        if (view != null)
                            view.onGetUserProfileSuccess(result.user, result.interested);
                    }
                }));
    }

    public void getNotificationCount() {

        // Unlike the other calls, this subscription is added to subscriptions directly rather than
        // through addSubscription.
        subscriptions.add(apiNetwork.getNotificationCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificationResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificationResponse result) {

                        if (view != null)
                            view.onGetNotificationCount(result.notification_count);
                    }
                }));
    }
}
