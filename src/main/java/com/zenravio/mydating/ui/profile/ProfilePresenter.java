/*
 * Runs the profile screen's server calls: loading a profile, recording a view, taking view points,
 * sending or removing interest, blocking, refreshing own points and uploading an avatar. Each call
 * builds an rx chain on apiNetwork, passes it to addSubscription and reports to ProfileView
 * through an observer that skips delivery while view is null. ProfileObserver, removePoint,
 * refreshPoint and uploadAvatar also write the own UserInfo into AppSetting, which serves as a
 * shared cache. removePoint and refreshPoint read the own id from AppSetting before they send a
 * request.
 */
package com.zenravio.mydating.ui.profile;

import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.request.PointBody;
import com.zenravio.mydating.model.api.request.UserToBody;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.InterestResponse;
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

/**
 * Profile requests for the own profile and other users' profiles. Each runs on the io scheduler
 * and reports on the main thread while a view is set.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Points one view of another user's profile costs.
     */
    private static final int VIEW_POINT = 2;

    public ProfilePresenter(ProfileView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * ProfileObserver delivers the loaded profile, and it also caches the profile when user_id is
     * the signed-in user's own id.
     */
    public void getProfile(String user_id) {
        addSubscription(apiNetwork.getUserProfile(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileObserver()));
    }

    /**
     * Records the view, then loads the viewed profile.
     */
    public void viewUser(final String user_id) {
        // concatMap starts getUserProfile only after viewUser emits, so the profile loads after
        // the view is recorded. If viewUser fails, the error goes to onError and the profile is
        // never fetched.
        addSubscription(apiNetwork.viewUser(new UserToBody(user_id))
                .concatMap(new Func1<BaseResponse, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(BaseResponse baseResponse) {
                        // The BaseResponse is not read; the anonymous function only needs the
                        // captured final user_id.
                        return apiNetwork.getUserProfile(user_id);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileObserver()));
    }

    /**
     * Takes the cost of viewing user_id's profile from my points, then refreshes my cached info.
     */
    public void removePoint(int user_id) {
        // The request body carries VIEW_POINT, which is 2 points.
        addSubscription(apiNetwork.removePoint(new PointBody(VIEW_POINT))
                .concatMap(new Func1<PointResponse, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(PointResponse pointResponse) {
                        // The own id comes from the cached UserInfo, so that cache must be set
                        // before this runs. If getUserInfo() is null, the exception is thrown
                        // inside the operator and arrives at onError.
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
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        // On success only the cache is updated; the view gets no callback here,
                        // only on errors.
                        AppSetting.getInstance().setUserInfo(response.user);
                    }
                }));
    }

    public void interestUser(String user_id) {
        addSubscription(apiNetwork.interestUser(new UserToBody(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterestResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(InterestResponse response) {
                        // match is turned into a boolean by comparing it with 1, so any other
                        // value, e.g. 0, gives false.
                        if (view != null)
                            view.onInterestSuccess(response.message, response.match == 1);
                    }
                }));
    }

    public void removeInterest(String user_id) {
        addSubscription(apiNetwork.removeInterest(new UserToBody(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view != null)
                            view.onRemoveInterestSuccess(response.message);
                    }
                }));
    }

    public void blockUer(String user_id) {
        addSubscription(apiNetwork.blockUser(new UserToBody(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The view is told of success with nothing taken from the response.
                        if (view != null)
                            view.onBlockUSer();
                    }
                }));
    }

    /**
     * Reloads my own info, whose points the view then shows.
     */
    public void refreshPoint() {
        // The own id is read here through getUser(), not from the cached UserInfo.
        addSubscription(apiNetwork.getUserProfile(String.valueOf(AppSetting.getInstance().getUser().getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResponse response) {
                        // The cache is written before onRefreshPoint, so the view reads the new
                        // points when it is called.
                        AppSetting.getInstance().setUserInfo(response.user);
                        if (view != null)
                            view.onRefreshPoint();
                    }
                }));
    }

    public void uploadAvatar(String path) {
        File file = new File(path);
        // The whole file is sent as a multipart part named "file" under the file's own name.
        // OkHttp reads the File only when the request body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addSubscription(apiNetwork.uploadAvatar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoUrlResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(PhotoUrlResponse response) {
                        // The cached own info keeps the new avatar, which the profile screens
                        // check before asking for one.
                        if (AppSetting.getInstance().getUserInfo() != null) {
                            AppSetting.getInstance().getUserInfo().url = response.url;
                            // The changed object is passed back through setUserInfo, so the cache
                            // holds the new url by way of that setter.
                            AppSetting.getInstance().setUserInfo(AppSetting.getInstance().getUserInfo());
                        }
                        if (view != null)
                            view.onUploadAvatarSuccess(response.message, response.url);
                    }
                }));
    }

    /**
     * Delivers a loaded profile; my own is also cached.
     */
    private class ProfileObserver implements Observer<UserInfoResponse> {
        /**
         * getProfile and viewUser each create their own instance, one per request.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (view != null)
                view.onError(e.getMessage());
        }

        @Override
        public void onNext(UserInfoResponse result) {
            // Only a profile whose id equals the signed-in user's id replaces the cached UserInfo;
            // another user's profile is just delivered to the view.
            if (AppSetting.getInstance().getUser().getId() == result.user.id) {
                AppSetting.getInstance().setUserInfo(result.user);
            }
            if (view != null)
                view.onGetUserProfileSuccess(result.user, result.interested, result.match);
        }
    }
}
