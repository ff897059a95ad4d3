/*
 * Fetches profile, chat room and point data through apiNetwork from BasePresenter and passes the
 * results to a ChatRoomView. Every request subscribes on the io scheduler, delivers on the Android
 * main thread and is registered with addSubscription. Every failure is forwarded by its message to
 * onError when a view is present. getProfile and addPoint also write the fetched user into
 * AppSetting, so later calls to getUserInfo see the refreshed data.
 */
package com.zenravio.mydating.ui.chat;

import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.request.PointBody;
import com.zenravio.mydating.model.api.response.ChatRoomResponse;
import com.zenravio.mydating.model.api.response.PointResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatRoomPresenter extends BasePresenter<ChatRoomView> {
    public ChatRoomPresenter(ChatRoomView view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
    }


    public void getProfile(String id){
        this.addSubscription(this.apiNetwork.getUserProfile(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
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
                    public void onNext(UserInfoResponse uRes) {

                        // Only the signed-in user's own profile replaces the cached user info;
                        // other profiles just go to the view.
                        if (AppSetting.getInstance().getUser().getId() == uRes.user.id) {
                            AppSetting.getInstance().setUserInfo(uRes.user);
                        }
                        // The null check drops a result that arrives with no view, instead of
                        // calling a missing one.
                        if (view != null) {
                            view.onGetUserProfileSuccess(uRes.user,uRes.interested);
                        }
                    }
                }));
    }


    public void getChatRooms(String page){
        this.addSubscription(this.apiNetwork.getChatRooms(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatRoomResponse>() {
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
                    public void onNext(ChatRoomResponse response) {

                        if (view != null) {
                            // Only the room list is passed on; the page string is sent to the API
                            // as given.
                            view.onGetChatRooms(response.rooms);
                        }
                    }
                }));
    }


    public void addPoint(int points){
        this.addSubscription(this.apiNetwork.addPoint(new PointBody(points))
                .concatMap(new Func1<PointResponse, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(PointResponse pointResponse) {
                        return apiNetwork.getUserProfile(String.valueOf(AppSetting.getInstance().getUserInfo().id));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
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
                    public void onNext(UserInfoResponse uRes) {

                        // Success updates the cached user info but notifies no view; only failures
                        // reach the view.
                        AppSetting.getInstance().setUserInfo(uRes.user);
                    }
                }));
    }
}
