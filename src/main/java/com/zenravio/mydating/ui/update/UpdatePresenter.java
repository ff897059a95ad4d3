/*
 * Sends the user's edited profile values to the server and reports the outcome to an UpdateView.
 * The request body is built from seven arguments. The call runs on the io scheduler and its result
 * is delivered on the main thread. There, a non-null view receives either the server's message or
 * the error text.
 */
package com.zenravio.mydating.ui.update;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.request.UserInfoBody;
import com.zenravio.mydating.model.api.response.BaseResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    public UpdatePresenter(UpdateView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * The arguments go to UserInfoBody in the same order. Swapping two ints here, for example
     * height and weight, would send the wrong values with no type error.
     */
    public void updateUserInfo(int education, int height, int weight, int smoking, int drinking, String job, int appear){
        UserInfoBody userInfoBody = new UserInfoBody(education, height, weight, smoking, drinking, job, appear);
        addSubscription(apiNetwork.updateUserInfo(userInfoBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks for null before using it.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view != null) {
                            view.onUpdateUserInfoSuccess(response.message);
                        }
                    }
                }));
    }
}
