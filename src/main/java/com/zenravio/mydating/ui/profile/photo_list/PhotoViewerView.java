/*
 * Callbacks through which a photo download reports either an error message or its successful
 * result.
 */
package com.zenravio.mydating.ui.profile.photo_list;

public interface PhotoViewerView {


    void onError(String error);

    void onSaveSuccess(String result);
}
