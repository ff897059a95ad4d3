package com.zenravio.mydating.ui.comments;

import com.zenravio.mydating.model.Comment;

import java.util.List;

/**
 * Called by CommentPresenter on the main thread only.
 */
public interface CommentView {
    void onError(String message);
    void onUpdateSuccess();

    /**
     * Both lists come from one response, together with the number of pages.
     */
    void onGetCommentList(List<Comment> comments, List<Comment> parents, int totals);
}
