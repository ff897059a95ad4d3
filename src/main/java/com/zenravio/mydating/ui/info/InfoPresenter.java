/*
 * Makes InfoFragment's two network calls, registration and push-token upload, on the io scheduler
 * and delivers their results to the InfoView on the main thread. register goes through
 * addSubscription, and the token upload is added directly to subscriptions, the group the fragment
 * passes in. Every callback checks view for null before using it. A successful registration saves
 * the user and token before the view is told, so the following steps can read them from
 * AppSetting.
 */
package com.zenravio.mydating.ui.info;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.request.FirebaseTokenRequest;
import com.zenravio.mydating.model.api.request.UserBody;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.UserResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InfoPresenter extends BasePresenter<InfoView> {
    public InfoPresenter(InfoView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * Registers the signed-in login (phone and id saved by the welcome screen) under the given
     * name, gender and birth date, and keeps the returned user and token as validate does.
     */
    public void register(String name, int gender, String birth) {
        // The last argument is 0 when the app's lang string resource equals vi, and 1 for any
        // other value.
        addSubscription(apiNetwork.register(new UserBody(AppSetting.getInstance().getPhone(), name, gender, birth,
                AppSetting.getInstance().getId(),
                App.getContext().getString(R.string.lang).equals("vi") ? 0 : 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        // A response that has no user counts as a failure, and its message is
                        // shown instead.
                        if (userResponse.user != null) {
                            AppSetting.getInstance().setUser(userResponse.user);
                            AppSetting.getInstance().setToken(userResponse.token);
                            AppSetting.getInstance().setTokenCreated(userResponse.token_created);
                            AppSetting.getInstance().setTokenExpired(userResponse.expired);
                            if (view != null)
                                view.onRegisterSuccess();
                        } else if (view != null) {
                            view.onError(userResponse.message);
                        }
                    }
                }));
    }

    public void sendFirebaseToken(String firebaseToken) {
        subscriptions.add(apiNetwork.sendFirebaseToken(new FirebaseTokenRequest(firebaseToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onTokenError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Any response counts as success, whatever it contains; only an error from
                        // the call itself reaches onTokenError.
                        if (view != null)
                            view.onTokenSuccess(baseResponse.message);
                    }
                }));
    }
}
