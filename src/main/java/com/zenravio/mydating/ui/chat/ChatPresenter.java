/*
 * Sends the chat screen's network calls and hands each result or error back to its ChatView. Every
 * call builds an Observable from apiNetwork, runs it on the io scheduler, delivers on the Android
 * main thread and registers the subscription through addSubscription. Each callback checks view
 * for null before use, so a result that arrives after the view is gone is dropped. removePoint
 * still saves the refreshed user to AppSetting in that case.
 */
package com.zenravio.mydating.ui.chat;

import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.PhotoChat;
import com.zenravio.mydating.model.api.request.PointBody;
import com.zenravio.mydating.model.api.response.MessagesResponse;
import com.zenravio.mydating.model.api.response.PhotoUrlResponse;
import com.zenravio.mydating.model.api.response.PointResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatPresenter extends BasePresenter<ChatView> {
    public ChatPresenter(ChatView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    public void uploadChatFile(String path) {
        // The path is not checked here. The file is sent as the multipart field named file,
        // keeping its own name, and the URL in the reply goes to onChatPhotoUpload.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addSubscription(apiNetwork.uploadChatFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoUrlResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // e.getMessage() may be null, and the view receives it as is.
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(PhotoUrlResponse photoUrlResponse) {
                        if (view != null) {
                            view.onChatPhotoUpload(photoUrlResponse.url);
                        }
                    }
                })
        );
    }

    public void loadPhoto(int page) {
        // The page number is passed straight through, and the list from the server reaches
        // onLoadPhotoSuccess unchanged.
        addSubscription(apiNetwork.loadPhotos(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PhotoChat>>() {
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
                    public void onNext(List<PhotoChat> photoChats) {
                        if (view != null) {
                            view.onLoadPhotoSuccess(photoChats);
                        }
                    }
                }));
    }

    /**
     * User id, receiver and page are sent as strings without local range checks.
     */
    public void loadMessages(int userId, int receiver, int page) {
        addSubscription(apiNetwork.getMessages(String.valueOf(userId), String.valueOf(receiver), String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessagesResponse>() {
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
                    public void onNext(MessagesResponse response) {
                        if (view != null) {
                            // Only the messages field of the response is handed on.
                            view.onLoadMessagesSuccess(response.messages);
                        }
                    }
                }));
    }

    public void removePoint() {
        // The profile request starts only after removePoint emits, and it uses the id of the user
        // stored in AppSetting. A failure in either request, including a missing stored user, ends
        // in onError with no change to the settings.
        addSubscription(apiNetwork.removePoint(new PointBody(2))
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
                    public void onNext(UserInfoResponse response) {
                        // The fresh user is saved before the view check, so the locally stored
                        // user data stays current even when no view is attached.
                        AppSetting.getInstance().setUserInfo(response.user);
                        if (view != null) {
                            view.onRemovePoint();
                        }
                    }
                }));
    }
}
