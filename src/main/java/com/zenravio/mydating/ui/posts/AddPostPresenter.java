/*
 * Does the network work behind AddPostActivity: photo upload, point top-up, creating a post and
 * editing one. The point and post calls use concatMap to chain a second request that reloads the
 * current user's profile, store that user in AppSetting, and only then notify the view. Each chain
 * runs on the io scheduler, calls back on the main thread and is registered with the
 * CompositeSubscription passed to the constructor. A failure in either request of a chain reaches
 * onError with the throwable's message.
 */
package com.zenravio.mydating.ui.posts;

import android.util.Log;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.model.api.request.PointBody;
import com.zenravio.mydating.model.api.request.PostBody;
import com.zenravio.mydating.model.api.request.PostUpdate;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.PhotoUrlResponse;
import com.zenravio.mydating.model.api.response.PointResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddPostPresenter extends BasePresenter<AddPostView> {
    public AddPostPresenter(AddPostView view, CompositeSubscription subscription) {
        super(view, subscription);
    }

    /**
     * Sends the file at path as a multipart part named "file" with the file's own name. Success
     * passes the server's url, not the local path, to onUploadPhotoSuccess.
     */
    public void uploadPhoto(String path) {
        File file = new File(path);
        RequestBody fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part uploadImgRequest = MultipartBody.Part.createFormData("file", file.getName(), fileReqBody);
        addSubscription(apiNetwork.uploadPhoto(uploadImgRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoUrlResponse>() {

                    @Override
                    public void onCompleted() {
                        Log.e("Alex Kim", "Upload Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Alex Kim", e.getMessage());
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(PhotoUrlResponse photResponse) {
                        Log.e("Alex Kim", photResponse.message + photResponse.url);
                        if (view != null)
                            view.onUploadPhotoSuccess(photResponse.message, photResponse.url);
                    }
                }));
    }

    /**
     * Adds point on the server, then reloads the profile. The view gets the total from the
     * refreshed profile, not from the PointResponse.
     */
    public void addPoint(int point) {
        addSubscription(apiNetwork.addPoint(new PointBody(point))
                .concatMap(new Func1<PointResponse, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(PointResponse response) {
                        // The user id is read from AppSetting when the first response arrives, not
                        // when the method is called.
                        return apiNetwork.getUserProfile(String.valueOf(AppSetting.getInstance().getUserInfo().id));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {
                        AppSetting.getInstance().setUserInfo(userInfoResponse.user);
                        if (view != null)
                            view.onUpdatePoint(userInfoResponse.user.points);
                    }
                }));

    }

    public void addPost(String title, String content) {
        // The language flag is 0 when the lang string resource equals "vi" and 1 for any other
        // value.
        addSubscription(apiNetwork.creatPost(new PostBody(title, content, App.getContext().getString(R.string.lang).equals("vi") ? 0 : 1))
                .concatMap(new Func1<Post, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(Post post) {
                        // The created Post is dropped here and only the refreshed profile
                        // continues, so onCreatePostSuccess receives null.
                        return apiNetwork.getUserProfile(String.valueOf(AppSetting.getInstance().getUserInfo().id));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {
                        AppSetting.getInstance().setUserInfo(userInfoResponse.user);
                        if (view != null)
                            view.onCreatePostSuccess(null);
                    }
                }));
    }

    /**
     * postId is turned into a string for the API. The BaseResponse body is never inspected, so
     * reaching concatMap counts as success.
     */
    public void updatePost(int postId, String title, String content) {
        addSubscription(apiNetwork.updatePost(String.valueOf(postId), new PostUpdate(title, content))
                .concatMap(new Func1<BaseResponse, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(BaseResponse response) {
                        return apiNetwork.getUserProfile(String.valueOf(AppSetting.getInstance().getUserInfo().id));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {
                        // AppSetting is updated before the view callback, so the screen that
                        // onUpdatePostSuccess returns to already sees the refreshed user.
                        AppSetting.getInstance().setUserInfo(userInfoResponse.user);
                        if (view != null)
                            view.onUpdatePostSuccess();
                    }
                }));
    }
}
