/*
 * Callbacks PostDetailPresenter uses to report post details, save and vote results, and errors.
 */
package com.zenravio.mydating.ui.posts;

import com.zenravio.mydating.model.Post;

public interface PostDetailView {
    void onError(String message);
    void onGetPostSuccess(Post post, boolean saved, boolean voted, int comments);
    void onSavedPost();
    void onRemoveSave();
    void onVotePost();
    void onRemoveVote();
}
