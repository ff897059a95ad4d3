/*
 * Runs paged user searches against the API for a UserView, either by name or by a set of profile
 * filters. Each call subscribes on an IO thread, hands the subscription to the base presenter's
 * addSubscription, and delivers the result on the Android main thread. Both searches report
 * success through the same ongetSearchUserList callback and failure through onError, so the view
 * cannot tell which search produced a page.
 */
package com.zenravio.mydating.ui.users;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.UserListResponse;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserPresenter extends BasePresenter<UserView> {
    public UserPresenter(UserView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * The page number is passed as a string; the search fragment sends String.valueOf of its own
     * page counter.
     */
    public void searchUser(String username, String currentPage) {
        Observable<UserListResponse> searchObservable = apiNetwork.searchUserByName(username, currentPage);
        addSubscription(searchObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check skips the callback when the presenter holds no view, and
                        // only the error's message reaches the view.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserListResponse response) {
                        // Only the users list of the response is passed on; nothing else in it
                        // reaches the view.
                        if(view!= null) {
                            view.ongetSearchUserList(response.users);
                        }
                    }
                }));
    }

    /**
     * All filters go through unchanged, in the argument order of apiNetwork.searchUsers, and the
     * result lands in the same view callback as a name search.
     */
    public void searchUsers(String page, String education, String appear, String height, String weight, String smoking, String drinking) {
        Observable<UserListResponse> searchObservable = apiNetwork.searchUsers(page, education, appear, height, weight, smoking, drinking);
        addSubscription(searchObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserListResponse>() {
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
                    public void onNext(UserListResponse response) {
                        if(view!= null) {
                            view.ongetSearchUserList(response.users);
                        }
                    }
                }));
    }
}
