/*
 * Sends sign-in results to the server and turns its answers into WelcomeView calls. Both requests
 * run on the io scheduler and are observed on the main thread, so the view callbacks can touch the
 * UI. validate sorts the reply into a deleted account, a banned account or a valid user. Only the
 * valid-user case stores the session and calls onValidateSuccess, which leads the fragment to call
 * sendFirebaseToken. Each callback first checks that the view is non-null.
 */
package com.zenravio.mydating.ui.welcome;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.request.FirebaseTokenRequest;
import com.zenravio.mydating.model.api.request.PhoneBody;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.UserResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WelcomePresenter extends BasePresenter<WelcomeView> {
    public WelcomePresenter(WelcomeView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    public void validate(String phone, String id) {
        // The language flag is 0 when the app's lang string is "vi" and 1 for any other value, for
        // example "en".
        addSubscription(apiNetwork.validate(new PhoneBody(phone, id,
                App.getContext().getString(R.string.lang).equals("vi") ? 0 : 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message is passed on. On the fragment, any error leads
                        // to InfoFragment.
                        if (view != null)
                            view.onValidateError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        // mode is checked before user, so a "deleted" or "ban" reply wins even if
                        // it also carries a user. A reply that matches none of the three branches
                        // calls no view method.
                        if (userResponse.mode != null && userResponse.mode.equals("deleted")) {
                            if (view != null)
                                view.onDeleteAccount();
                        }
                        else if (userResponse.mode != null && userResponse.mode.equals("ban")) {
                            if (view != null) {
                                view.onBanAccount(userResponse.message, userResponse.expire);
                            }
                        }
                        else if (userResponse.user != null) {
                            // The session data is stored before onValidateSuccess, which goes on
                            // to send the Firebase token.
                            AppSetting.getInstance().setUser(userResponse.user);
                            AppSetting.getInstance().setToken(userResponse.token);
                            AppSetting.getInstance().setTokenCreated(userResponse.token_created);
                            AppSetting.getInstance().setTokenExpired(userResponse.expired);
                            if (view != null) {
                                view.onValidateSuccess();
                            }
                        }
                    }
                }));
    }

    public void sendFirebaseToken(String firebaseToken) {
        // The server's reply message is handed to onTokenSuccess, and the fragment shows it as a
        // toast.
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
                        if (view != null)
                            view.onTokenSuccess(baseResponse.message);
                    }
                }));
    }
}
