/*
 * Presenter that runs the settings screen's network calls. Each call subscribes on the io
 * scheduler, delivers on the Android main thread, and is added to the CompositeSubscription handed
 * in by the view's owner, so unsubscribing that set drops pending results. updateSetting copies
 * the returned notification value into the stored UserInfo. deleteAccount chains into logout on
 * success, and logout clears the stored data and tells the view to log out whether its own request
 * succeeds or fails. Every view callback is skipped when the view field is null.
 */
package com.zenravio.mydating.ui.setting;

import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.model.api.request.SettingRequest;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.SettingResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view, CompositeSubscription subscription) {
        super(view, subscription);
    }

    /**
     * The status is sent inside a SettingRequest; on success the server's setting_notification
     * value, not the sent status, is what gets stored.
     */
    public void updateSetting(int status) {
        // Adding to the shared set ties this request's lifetime to the owner's subscriptions.
        subscriptions.add(apiNetwork.updateSetting(new SettingRequest(status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SettingResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the view, which may be null for
                        // some exceptions.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SettingResponse response) {
                        // This is a read-modify-write of the stored user info: only
                        // setting_notification is replaced and the other fields are saved back
                        // unchanged.
                        UserInfo user = AppSetting.getInstance().getUserInfo();
                        user.setting_notification = response.setting_notification;
                        AppSetting.getInstance().setUserInfo(user);
                        if (view != null) {
                            view.onMessage(response.message);
                        }
                    }
                }));
    }

    public void deleteAccount() {
        subscriptions.add(apiNetwork.deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                       // Any successful deletion response starts the logout chain regardless of
                       // its content; a failed deletion only reports the error and leaves the
                       // session in place.
                       logout();

                    }
                }));
    }

    /**
     * Follows a successful account deletion, so the local data is cleared and the view logged out
     * whether or not the server call succeeds.
     */
    public void logout() {
        // Both outcomes of this request end in clearData followed by view.logout, so a local
        // logout completes even when the server call fails.
        subscriptions.add(apiNetwork.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The account is already gone, so its session is not kept.
                        AppSetting.getInstance().clearData();
                        if (view != null) {
                            view.logout();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        AppSetting.getInstance().clearData();
                        if (view != null) {
                            view.logout();
                        }

                    }
                }));
    }
}
