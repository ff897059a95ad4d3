/*
 * Callbacks through which the photo presenter reports upload success, a fetched page of photos,
 * and error messages.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import com.zenravio.mydating.model.UserPhoto;

import java.util.List;

public interface PhotoView {
    void onUploadPhotoSuccess(String message, String url);

    void onError(String err);

    void onGetPhoto(List<UserPhoto> photos);

}
