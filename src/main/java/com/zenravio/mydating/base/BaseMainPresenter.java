/*
 * Presenter behind BaseActivity that renews the access token through the API's validate call. It
 * builds the same kind of PhoneBody as the interceptor's refresh and runs the request on the io
 * scheduler, delivering results on the main thread. On success it stores the new token and user,
 * and it tells the view whether the request succeeded or failed.
 */
package com.zenravio.mydating.base;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.User;
import com.zenravio.mydating.model.api.request.PhoneBody;
import com.zenravio.mydating.model.api.response.UserResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseMainPresenter extends BasePresenter<BaseView>
{
    public BaseMainPresenter(BaseView view, CompositeSubscription subscription)
    {
        super(view, subscription);
    }

    public void requestToken()
    {
        User user = AppSetting.getInstance().getUser();
        // With no stored user, nothing is sent and the view gets no callback at all.
        if (user != null)
        {
            // The language flag is 0 when the lang resource is "vi" and 1 otherwise, the same rule
            // RetrofitAPIService.refreshToken uses.
            PhoneBody phoneBody = new PhoneBody(user.getPhone(),
                    AppSetting.getInstance().getId(),
                    !App.getContext().getString(R.string.lang).equals("vi") ? 1 : 0);

            addSubscription(apiNetwork.validate(phoneBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserResponse>()
                    {
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            if (view != null)
                            {
                                view.onRequestTokenFailed();
                            }
                        }

                        @Override
                        public void onNext(UserResponse userResponse)
                        {
                            // Only token and user are stored here. tokenCreated and tokenExpired
                            // keep their old values, unlike in the interceptor's refresh.
                            AppSetting.getInstance().setToken(userResponse.token);
                            AppSetting.getInstance().setUser(userResponse.user);

                            if (view != null)
                            {
                                view.onRequestTokenSuccess();
                            }
                        }
                    })
            );
        }
    }
}
