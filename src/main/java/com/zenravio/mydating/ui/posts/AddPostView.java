/*
 * Callbacks AddPostPresenter uses for errors, created or updated posts, point totals and uploaded
 * photo urls.
 */
package com.zenravio.mydating.ui.posts;

import com.zenravio.mydating.model.Post;

public interface AddPostView {
    void onError(String message);
    void onCreatePostSuccess(Post post);
    void onUpdatePostSuccess();
    void onUpdatePoint(int point);
    void onUploadPhotoSuccess(String message, String path);
}
