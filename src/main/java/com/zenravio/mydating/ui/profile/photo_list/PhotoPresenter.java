/*
 * Runs the photo network calls for a PhotoView: a multipart photo upload and a paged fetch of a
 * user's photos. Each call does its work on the IO scheduler and delivers results on the main
 * thread, since the callbacks touch views. Each subscription goes through addSubscription into the
 * shared CompositeSubscription passed to the constructor. Results and errors reach the view only
 * while the view reference is non-null.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.PhotoResponse;
import com.zenravio.mydating.model.api.response.PhotoUrlResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhotoPresenter extends BasePresenter<PhotoView> {

    public PhotoPresenter(PhotoView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    public void uploadPhoto(String path) {
        // The file is read when the request body is written, so the path must still point to a
        // readable file at that moment.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "file" and carries the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it.
        addSubscription(apiNetwork.uploadPhoto(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoUrlResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Throwable.getMessage may be null, so the view can receive a null
                            // message.
                            view.onError(e.getMessage());
                        }
                    }


                    @Override
                    public void onNext(PhotoUrlResponse response) {
                        if (view != null) {
                            view.onUploadPhotoSuccess(response.message, response.url);
                        }
                    }
                })
        );
    }

    /**
     * The page number is sent as a string after the user id.
     */
    public void getProfilePhoto(int page, String user_id) {
        addSubscription(apiNetwork.getProfilePhoto(user_id, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoResponse>() {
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
                    public void onNext(PhotoResponse response) {
                        if (view != null) {
                            // The photo list is passed on as received, and onGetPhoto treats null
                            // as the last page.
                            view.onGetPhoto(response.photos);
                        }
                    }
                })
        );
    }
}
