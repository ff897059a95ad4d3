/*
 * Requests one page of a user's list on the io scheduler and hands the result or error to the
 * UserListView on the Android main thread. The subscription is registered through addSubscription
 * with the CompositeSubscription passed to the constructor.
 */
package com.zenravio.mydating.ui.profile.users_view;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.UserListResponse;
import com.zenravio.mydating.ui.users.UserListView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserViewPresenter extends BasePresenter<UserListView> {

    public UserViewPresenter(UserListView view, CompositeSubscription subscription) {
        super(view, subscription);
    }

    public void getUserView(String userId, String page) {
        // The id and page arrive as strings, as built by the fragment.
        addSubscription(apiNetwork.getUserView(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the message text, which Throwable.getMessage may
                        // return as null.
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserListResponse userListResponse) {
                        // Only the users list is forwarded; the fragment treats a null or empty
                        // list as the last page.
                        if (view != null)
                            view.onGetUserList(userListResponse.users);
                    }
                })
        );
    }
}
