/*
 * Runs the network calls behind the post detail screen and reports each outcome to a
 * PostDetailView. Every method follows the same shape: the request runs on the IO scheduler,
 * results come back on the Android main thread so the view can touch widgets, and the subscription
 * is handed to addSubscription with the CompositeSubscription given at construction. Save, unsave,
 * vote and unvote each answer with a single success callback, while getPost turns the detail
 * response into the flags the view needs; any failure goes to onError with the exception's
 * message.
 */
package com.zenravio.mydating.ui.posts;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.PostDetailResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PostDetailPresenter extends BasePresenter<PostDetailView> {
    public PostDetailPresenter(PostDetailView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * post_id is sent as its decimal string; the response body is not read, so any successful
     * reply counts as saved.
     */
    public void savePost(int post_id) {
        addSubscription(apiNetwork.savePost(String.valueOf(post_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each callback checks view for null before calling it, so a reply with no
                        // view attached is dropped.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view != null) {
                            view.onSavedPost();
                        }
                    }
                }));
    }

    /**
     * Same flow as savePost against the delete endpoint; success is reported through onRemoveSave.
     */
    public void removeSave(int post_id) {
        addSubscription(apiNetwork.deleteSave(String.valueOf(post_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                    public void onNext(BaseResponse baseResponse) {
                        if (view != null) {
                            view.onRemoveSave();
                        }
                    }
                }));
    }

    /**
     * Both the post id and the author's id are sent; the reply body is ignored and only onVotePost
     * is signalled.
     */
    public void votePost(int post_id, int user_id) {
        addSubscription(apiNetwork.votePost(String.valueOf(post_id), String.valueOf(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                    public void onNext(BaseResponse baseResponse) {
                        if (view != null) {
                            view.onVotePost();
                        }
                    }
                }));
    }

    /**
     * Mirror of votePost against the delete endpoint, reporting onRemoveVote.
     */
    public void removeVotePost(int post_id, int user_id) {
        addSubscription(apiNetwork.deleteVote(String.valueOf(post_id), String.valueOf(user_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                    public void onNext(BaseResponse baseResponse) {
                        if (view != null) {
                            view.onRemoveVote();
                        }
                    }
                }));
    }

    public void getPost(int post_id) {
        // Fires a separate viewPost request whose result and error are both discarded; it runs
        // independently of the detail fetch below, so the two may finish in either order.
        addSubscription(apiNetwork.viewPost(String.valueOf(post_id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, error -> { }));
        // Every call of getPost, including the reloads after a vote change, sends this pair of
        // requests.
        addSubscription(apiNetwork.getPost(String.valueOf(post_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostDetailResponse>() {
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
                    public void onNext(PostDetailResponse postDetailResponse) {
                        if (view != null) {
                            // save and vote arrive as numbers and become flags by > 0, so save 1
                            // gives true and save 0 gives false; comments is passed through as the
                            // count for the comment button.
                            view.onGetPostSuccess(postDetailResponse.post, postDetailResponse.save > 0, postDetailResponse.vote > 0, postDetailResponse.comments);
                        }
                    }
                }));
    }
}
