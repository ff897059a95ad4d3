/*
 * Runs the comment screen's network calls and reports the results to a CommentView. Each call runs
 * on the io scheduler, delivers on the Android main thread and is registered through
 * addSubscription; every callback checks that the view is still set before using it. Adding
 * points, posting and editing each chain a fetch of the current user's profile after the first
 * request and store the returned user in AppSetting. Listing and deleting make a single request.
 * Errors from any step reach view.onError carrying only the exception message.
 */
package com.zenravio.mydating.ui.comments;

import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.request.CommentBody;
import com.zenravio.mydating.model.api.request.PointBody;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.CommentsResponse;
import com.zenravio.mydating.model.api.response.PointResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(CommentView view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
    }

    public void addPoint(int point) {
        // concatMap starts the profile fetch only after the add-point response arrives, so a
        // failure in either request skips the profile update.
        addSubscription(apiNetwork.addPoint(new PointBody(point)).concatMap(new Func1<PointResponse, Observable<UserInfoResponse>>() {
            @Override
            public Observable<UserInfoResponse> call(PointResponse pointResponse) {
                // The user id is read from AppSetting when the first response arrives, not when
                // addPoint is called.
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

            // There is no view callback on success; the new point total is visible only through
            // AppSetting.
            @Override
            public void onNext(UserInfoResponse userInfoResponse) {
                AppSetting.getInstance().setUserInfo(userInfoResponse.user);
            }
        }));
    }

    /**
     * The post id and the page number are both sent as strings.
     */
    public void getComment(int postId, int page) {
        addSubscription(apiNetwork.getComment(String.valueOf(postId), String.valueOf(page)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.onError(e.getMessage());
            }

            @Override
            public void onNext(CommentsResponse commentsResponse) {
                // totals is cast to int; per CommentView it is the number of pages.
                if (view != null)
                    view.onGetCommentList(commentsResponse.comments, commentsResponse.parents, (int) commentsResponse.totals);
            }
        }));
    }

    /**
     * The body repeats the post id and sends 0 where postComment sends the parent id.
     */
    public void editComment(int postId, int commentId, String content) {
        // Path ids are sent as strings, the post id before the comment id. The profile is reloaded
        // afterwards, as for posting.
        addSubscription(apiNetwork.updateComment(String.valueOf(postId), String.valueOf(commentId), new CommentBody(content, postId, 0)).concatMap(new Func1<BaseResponse, Observable<UserInfoResponse>>() {
            @Override
            public Observable<UserInfoResponse> call(BaseResponse baseResponse) {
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
                // User info is saved before onUpdateSuccess, so the view reads the new values when
                // it refreshes.
                AppSetting.getInstance().setUserInfo(userInfoResponse.user);
                if (view != null)
                    view.onUpdateSuccess();
            }
        }));
    }

    /**
     * Unlike posting and editing, deletion does not reload the profile, so AppSetting keeps its
     * previous user info.
     */
    public void deleteComment(int postId, int commentId) {
        addSubscription(apiNetwork.deleteComment(String.valueOf(postId), String.valueOf(commentId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.onError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (view != null)
                    view.onUpdateSuccess();
            }
        }));
    }

    /**
     * One call serves both new comments and replies; only parent_id differs between them.
     */
    public void postComment(int post_id, String comment, int parent_id) {
        addSubscription(apiNetwork.postComment(new CommentBody(comment, post_id, parent_id)).concatMap(new Func1<BaseResponse, Observable<UserInfoResponse>>() {
            @Override
            public Observable<UserInfoResponse> call(BaseResponse baseResponse) {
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
                // Success is reported only after the profile fetch succeeds, not as soon as the
                // post itself is accepted.
                AppSetting.getInstance().setUserInfo(userInfoResponse.user);
                if (view != null)
                    view.onUpdateSuccess();
            }
        }));
    }

}
