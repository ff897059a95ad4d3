/*
 * Loads pages of posts from three endpoints, getUserPost, getSavedPosts and getPostLists, and
 * passes each page to one PostView. All three requests run on the IO scheduler, answer on the main
 * thread, and register their subscription through addSubscription.
 */
package com.zenravio.mydating.ui.posts;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.PostsResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PostPresenter extends BasePresenter<PostView> {
    public PostPresenter(PostView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }
    /**
     * page is passed to the API unchanged as a string; no paging state is kept here, so the caller
     * tracks which page comes next.
     */
    public void getMyPosts(String page) {
        addSubscription(apiNetwork.getUserPost(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures report only the exception's message; onCompleted does nothing,
                        // so on success the view hears only the page itself.
                        if (view != null) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(PostsResponse postsResponse) {
                        // All three loaders report through the same onGetPostSuccess, so the view
                        // cannot tell from the callback which list a page belongs to.
                        if (view != null) {
                            view.onGetPostSuccess(postsResponse.posts);
                        }
                    }
                }));
    }
    /**
     * Differs from getMyPosts only in the endpoint called.
     */
    public void getSavedPosts(String page) {
        addSubscription(apiNetwork.getSavedPosts(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostsResponse>() {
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
                    public void onNext(PostsResponse postsResponse) {
                        if (view != null) {
                            view.onGetPostSuccess(postsResponse.posts);
                        }
                    }
                }));
    }

    /**
     * Same flow as the other two loaders, against the getPostLists endpoint.
     */
    public void getPosts(String page) {
        addSubscription(apiNetwork.getPostLists(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostsResponse>() {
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
                    public void onNext(PostsResponse postsResponse) {
                        if (view != null) {
                            view.onGetPostSuccess(postsResponse.posts);
                        }
                    }
                }));
    }
}
