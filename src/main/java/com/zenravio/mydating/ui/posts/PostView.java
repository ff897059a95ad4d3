/*
 * Receives one page of posts, or an error message, from PostPresenter.
 */
package com.zenravio.mydating.ui.posts;

import com.zenravio.mydating.model.Post;

import java.util.List;

public interface PostView {
    void onError(String message);
    void onGetPostSuccess(List<Post> posts);
}
