/*
 * Wraps each backend endpoint in a lazily started RxJava 1 Observable and adds three tasks that
 * run on the device: paging through the image store, turning a coordinate into a place name, and
 * saving a downloaded image under the public Downloads folder. One instance, built eagerly, holds
 * the Retrofit service object that every network method shares. Each network method builds its
 * Retrofit Call inside Observable.create, so nothing is sent until someone subscribes.
 * handleResponse then runs that Call synchronously and turns the HTTP result into onNext or
 * onError. All of this work runs on whatever thread subscribes.
 */
package com.zenravio.mydating.api;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.model.PhotoChat;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.model.api.request.CommentBody;
import com.zenravio.mydating.model.api.request.FirebaseTokenRequest;
import com.zenravio.mydating.model.api.request.LocationBody;
import com.zenravio.mydating.model.api.request.NearbyBody;
import com.zenravio.mydating.model.api.request.PhoneBody;
import com.zenravio.mydating.model.api.request.PointBody;
import com.zenravio.mydating.model.api.request.PostBody;
import com.zenravio.mydating.model.api.request.PostUpdate;
import com.zenravio.mydating.model.api.request.SettingRequest;
import com.zenravio.mydating.model.api.request.UserBody;
import com.zenravio.mydating.model.api.request.UserInfoBody;
import com.zenravio.mydating.model.api.request.UserToBody;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.ChatRoomResponse;
import com.zenravio.mydating.model.api.response.CommentsResponse;
import com.zenravio.mydating.model.api.response.CountryResponse;
import com.zenravio.mydating.model.api.response.EmojiResponse;
import com.zenravio.mydating.model.api.response.ErrorResponse;
import com.zenravio.mydating.model.api.response.InterestResponse;
import com.zenravio.mydating.model.api.response.MessageCountResponse;
import com.zenravio.mydating.model.api.response.MessagesResponse;
import com.zenravio.mydating.model.api.response.NotificationResponse;
import com.zenravio.mydating.model.api.response.PhotoResponse;
import com.zenravio.mydating.model.api.response.PhotoUrlResponse;
import com.zenravio.mydating.model.api.response.PointResponse;
import com.zenravio.mydating.model.api.response.PostDetailResponse;
import com.zenravio.mydating.model.api.response.PostsResponse;
import com.zenravio.mydating.model.api.response.ProfileCountResponse;
import com.zenravio.mydating.model.api.response.SettingResponse;
import com.zenravio.mydating.model.api.response.StateResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;
import com.zenravio.mydating.model.api.response.UserListResponse;
import com.zenravio.mydating.model.api.response.UserResponse;
import com.zenravio.mydating.model.api.response.VersionResponse;
import com.zenravio.mydating.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no per-call state. The apiService field is the only shared member, and each endpoint
 * method reads it to create its Call.
 */
public class APINetworkImpl implements APINetwork {

    /**
     * Created when the class is initialized, so getInstance needs no locking and never sees a
     * half-built object. The private constructor keeps this the only instance.
     */
    private static final APINetworkImpl instance = new APINetworkImpl();
    /**
     * Fetched once, when the singleton is constructed during class initialization, so
     * RetrofitAPIService must be ready to hand out its service by then.
     */
    APIService apiService = RetrofitAPIService.getInstance().getService();

    private APINetworkImpl() {

    }

    /**
     * Returns the same object on every call.
     */
    public static APINetworkImpl getInstance() {
        return instance;
    }

    // Runs the call synchronously and forwards the body or an error to the subscriber.
    private void handleResponse(Call<? extends BaseResponse> call, Subscriber subscriber) {
        // The try covers the network call and the parsing of the error body, so any failure in
        // either reaches the subscriber as onError rather than escaping the Observable.
        try {
            // execute blocks the subscribing thread until the response arrives and throws
            // IOException on a network failure, which the catch below forwards.
            Response<? extends BaseResponse> r = call.execute();
            // Only status exactly 200 counts as success. Any other code, 201 or 204 included, goes
            // down the error branch.
            if (r.code() == 200) {
                BaseResponse response = r.body();
                // The body is forwarded only when Retrofit parsed it into a non-null object and
                // the subscriber is still listening. Checking isUnsubscribed first keeps a
                // cancelled subscriber from receiving late values.
                if (response != null && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } else {
                if (r.errorBody() != null) {
                    // string() reads and consumes the whole error stream, so it is read exactly
                    // once here and the text is handed to ErrorResponse.
                    String error = r.errorBody().string();
                    // Gives the ErrorResponse constructor an empty string instead of null.
                    if (error == null) error = "";

                    ErrorResponse errorResponse = new ErrorResponse(error);
                    if (!subscriber.isUnsubscribed()) {
                        // Uses the server's err text as the Throwable message when it is present
                        // and not empty. For example, an error body whose parsed err is "x" yields
                        // onError with message "x". A missing or empty err falls back to the
                        // generic "error".
                        if (errorResponse.getErr() != null && !errorResponse.getErr().isEmpty()) {
                            subscriber.onError(new Throwable(errorResponse.getErr()));
                        } else {
                            subscriber.onError(new Throwable("error"));
                        }
                        subscriber.onCompleted();
                    }
                } else {
                    // A non-200 response with no error body at all also gets the generic "error"
                    // message.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new Throwable("error"));
                        subscriber.onCompleted();
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions from execute, from reading the error body or from building ErrorResponse
            // arrive here. They are passed on unchanged, so subscribers see the original exception
            // type.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(ex);
                subscriber.onCompleted();
            }
        }
    }

    /**
     * The Call is created inside call() rather than when the Observable is built, so each
     * subscription gets a fresh Call. A Retrofit Call can be executed only once, and this shape
     * lets the Observable be subscribed again or retried. Every endpoint method below repeats this
     * pattern.
     */
    @Override
    public Observable<UserListResponse> getMatchUsers(final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getMatchUsers(page), subscriber);
            }
        });
    }

    /**
     * Sends the given UserBody as it is. handleResponse emits the parsed UserResponse unchanged.
     */
    @Override
    public Observable<UserResponse> register(final UserBody userBody) {
        return Observable.create(new Observable.OnSubscribe<UserResponse>() {
            @Override
            public void call(Subscriber<? super UserResponse> subscriber) {
                handleResponse(apiService.register(userBody), subscriber);
            }
        });
    }

    /**
     * Same flow as register, but it sends a PhoneBody. Both methods emit a UserResponse.
     */
    @Override
    public Observable<UserResponse> validate(final PhoneBody phoneBody) {
        return Observable.create(new Observable.OnSubscribe<UserResponse>() {
            @Override
            public void call(Subscriber<? super UserResponse> subscriber) {
                handleResponse(apiService.validate(phoneBody), subscriber);
            }
        });
    }

    /**
     * Takes no arguments, so the request carries only what the Retrofit service itself adds.
     */
    @Override
    public Observable<BaseResponse> logout() {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.logout(), subscriber);
            }
        });
    }

    @Override
    public Observable<CountryResponse> getCountries() {
        return Observable.create(new Observable.OnSubscribe<CountryResponse>() {
            @Override
            public void call(Subscriber<? super CountryResponse> subscriber) {
                handleResponse(apiService.getCountries(), subscriber);
            }
        });
    }

    /**
     * country_id is forwarded without any check here, so an empty or null value reaches the
     * service as given.
     */
    @Override
    public Observable<StateResponse> getStates(final String country_id) {
        return Observable.create(new Observable.OnSubscribe<StateResponse>() {
            @Override
            public void call(Subscriber<? super StateResponse> subscriber) {
                handleResponse(apiService.getStates(country_id), subscriber);
            }
        });
    }

    /**
     * Takes a multipart part that is already built. Choosing the file, media type and form field
     * name happens before this call. The parameter is not declared final but is effectively final,
     * which is enough for the anonymous class to capture it.
     */
    @Override
    public Observable<PhotoUrlResponse> uploadChatFile(MultipartBody.Part filepart) {
        return Observable.create(new Observable.OnSubscribe<PhotoUrlResponse>() {
            @Override
            public void call(Subscriber<? super PhotoUrlResponse> subscriber) {
                handleResponse(apiService.uploadChatFile(filepart), subscriber);
            }
        });
    }

    /**
     * Same shape as uploadChatFile but a different service endpoint. Both emit a PhotoUrlResponse.
     */
    @Override
    public Observable<PhotoUrlResponse> uploadPhoto(MultipartBody.Part photoBody) {
        return Observable.create(new Observable.OnSubscribe<PhotoUrlResponse>() {
            @Override
            public void call(Subscriber<? super PhotoUrlResponse> subscriber) {
                handleResponse(apiService.uploadPhoto(photoBody), subscriber);
            }
        });
    }

    /**
     * Third multipart upload. Like the other two, it emits a PhotoUrlResponse.
     */
    @Override
    public Observable<PhotoUrlResponse> uploadAvatar(MultipartBody.Part partBody) {
        return Observable.create(new Observable.OnSubscribe<PhotoUrlResponse>() {
            @Override
            public void call(Subscriber<? super PhotoUrlResponse> subscriber) {
                handleResponse(apiService.uploadAvatar(partBody), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> updateUserInfo(final UserInfoBody userInfoBody) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updateUserInfo(userInfoBody), subscriber);
            }
        });
    }

    /**
     * user_id selects whose profile is returned. The value travels as a string.
     */
    @Override
    public Observable<UserInfoResponse> getUserProfile(final String user_id) {
        return Observable.create(new Observable.OnSubscribe<UserInfoResponse>() {
            @Override
            public void call(Subscriber<? super UserInfoResponse> subscriber) {
                handleResponse(apiService.getUserProfile(user_id), subscriber);
            }
        });
    }

    /**
     * Two string arguments, forwarded in the order user_id then page. Both are Strings, so
     * swapping them would still compile but send the wrong values.
     */
    @Override
    public Observable<PhotoResponse> getProfilePhoto(final String user_id, final String page) {
        return Observable.create(new Observable.OnSubscribe<PhotoResponse>() {
            @Override
            public void call(Subscriber<? super PhotoResponse> subscriber) {
                handleResponse(apiService.getProfilePhoto(user_id, page), subscriber);
            }
        });
    }

    @Override
    public Observable<ProfileCountResponse> getProfileCount(final String user_id) {
        return Observable.create(new Observable.OnSubscribe<ProfileCountResponse>() {
            @Override
            public void call(Subscriber<? super ProfileCountResponse> subscriber) {
                handleResponse(apiService.getProfileCount(user_id), subscriber);
            }
        });
    }

    @Override
    public Observable<UserListResponse> getUserList(final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getUserList(page), subscriber);
            }
        });
    }

    /**
     * Overloaded by updateLocation(String) further down. Java picks the overload by argument type,
     * so a LocationBody lands here and a String lands on the other service method.
     */
    @Override
    public Observable<BaseResponse> updateLocation(final LocationBody locationBody) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updateLocation(locationBody), subscriber);
            }
        });
    }

    /**
     * page and gender go as separate arguments next to the NearbyBody. They must stay in the same
     * order as apiService.searchNearBy, whose name differs from this method's only in the capital
     * B.
     */
    @Override
    public Observable<UserListResponse> searchNearby(final String page, final String gender, final NearbyBody body) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.searchNearBy(page, gender, body), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> viewUser(final UserToBody userToBody) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.viewUser(userToBody), subscriber);
            }
        });
    }

    /**
     * Emits an InterestResponse, while the matching removeInterest below emits only a
     * BaseResponse.
     */
    @Override
    public Observable<InterestResponse> interestUser(final UserToBody userToBody) {
        return Observable.create(new Observable.OnSubscribe<InterestResponse>() {
            @Override
            public void call(Subscriber<? super InterestResponse> subscriber) {
                handleResponse(apiService.interestUser(userToBody), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> removeInterest(final UserToBody userToBody) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.removeInterest(userToBody), subscriber);
            }
        });
    }

    /**
     * Paged list tied to one user_id, forwarded in the order user_id then page.
     */
    @Override
    public Observable<UserListResponse> getUserView(final String user_id, final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getUserView(user_id, page), subscriber);
            }
        });
    }

    /**
     * Same argument order as getUserView, user_id then page, against a different endpoint.
     */
    @Override
    public Observable<UserListResponse> getUserInterest(final String user_id, final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getUserInterest(user_id, page), subscriber);
            }
        });
    }

    @Override
    public Observable<UserListResponse> getOnlineUsers(final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getOnlineUsers(page), subscriber);
            }
        });
    }

    @Override
    public Observable<UserListResponse> getVipUsers(final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getVipUsers(page), subscriber);
            }
        });
    }

    /**
     * name goes first and page second, matching the service method's order.
     */
    @Override
    public Observable<UserListResponse> searchUserByName(final String name, final String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.searchUserByName(name, page), subscriber);
            }
        });
    }

    /**
     * Takes no paging argument, so a single response carries the whole result.
     */
    @Override
    public Observable<EmojiResponse> getEmojis() {
        return Observable.create(new Observable.OnSubscribe<EmojiResponse>() {
            @Override
            public void call(Subscriber<? super EmojiResponse> subscriber) {
                handleResponse(apiService.getEmojis(), subscriber);
            }
        });
    }

    /**
     * Uses no network. It queries the device's image store through the app's content resolver,
     * newest DATE_TAKEN first, and emits one page of results. The query and the loop run on the
     * subscribing thread, and page is treated as starting at 1.
     */
    @Override
    public Observable<List<PhotoChat>> loadPhotos(final int page) {
        return Observable.create(new Observable.OnSubscribe<List<PhotoChat>>() {
            @Override
            public void call(Subscriber<? super List<PhotoChat>> subscriber) {

                // With a null projection every column is returned, so the indexes 1 and 3 read
                // below depend on the provider's own column order.
                Cursor imagecursor = App.getContext().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                List<PhotoChat> photos = new ArrayList<>();

                // 20 photos per page
                int start = (page - 1) * 20;
                // count is the number of images left from start onward. It turns negative once
                // start passes the last row.
                int count = imagecursor.getCount() - start;
                int end;
                // Trace with 45 images. Page 1: start 0, count 45, end 20. Page 3: start 40, count
                // 5, end 45. Page 4: start 60, count -15, end 45, so start < end fails and an
                // empty list is emitted.
                if (count <= 20) {
                    end = count + start;
                } else {
                    end = page * 20;
                }

                if (start < end) {
                    for (int i = start; i < end; i++) {
                        // Rows are read by absolute index, so the cursor has to be moved to each
                        // position explicitly.
                        imagecursor.moveToPosition(i);
                        String imageLocation = imagecursor.getString(1);
                        String name = imagecursor.getString(3);
                        // The string in column 1 is used twice: stored as the location and parsed
                        // into the Uri.
                        PhotoChat photoChat = new PhotoChat(name, imageLocation, Uri.parse(imagecursor.getString(1)));
                        photos.add(photoChat);
                    }
                }
                // The cursor is closed before emitting. The PhotoChat objects hold only strings
                // and a Uri, not the cursor.
                imagecursor.close();

                // The page goes out as a single list, which is empty when the page lies past the
                // last image.
                subscriber.onNext(photos);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * user_id, receipent and page are forwarded in that order. All three are strings, so the order
     * must stay matched to the service method.
     */
    @Override
    public Observable<MessagesResponse> getMessages(final String user_id, final String receipent,
                                                    final String page) {
        return Observable.create(new Observable.OnSubscribe<MessagesResponse>() {
            @Override
            public void call(Subscriber<? super MessagesResponse> subscriber) {
                handleResponse(apiService.getMessages(user_id, receipent, page), subscriber);
            }
        });
    }

    @Override
    public Observable<ChatRoomResponse> getChatRooms(final String page) {
        return Observable.create(new Observable.OnSubscribe<ChatRoomResponse>() {
            @Override
            public void call(Subscriber<? super ChatRoomResponse> subscriber) {
                handleResponse(apiService.getChatRooms(page), subscriber);
            }
        });
    }

    /**
     * Seven filter strings are forwarded by position. Because they share one type, swapping any
     * two would still compile but send the wrong filter, so their order must match
     * apiService.searchUsers exactly.
     */
    @Override
    public Observable<UserListResponse> searchUsers(final String page,
                                                    final String education,
                                                    final String appear,
                                                    final String height,
                                                    final String weight,
                                                    final String smoking,
                                                    final String drinking) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.searchUsers(page, education, appear, height, weight, smoking, drinking), subscriber);
            }
        });
    }

    /**
     * Emits a SettingResponse, not a plain BaseResponse like most update calls here.
     */
    @Override
    public Observable<SettingResponse> updateSetting(final SettingRequest settingRequest) {
        return Observable.create(new Observable.OnSubscribe<SettingResponse>() {
            @Override
            public void call(Subscriber<? super SettingResponse> subscriber) {
                handleResponse(apiService.updateSetting(settingRequest), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> deleteAccount() {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.deleteAccount(), subscriber);
            }
        });
    }

    @Override
    public Observable<VersionResponse> getVersion() {
        return Observable.create(new Observable.OnSubscribe<VersionResponse>() {
            @Override
            public void call(Subscriber<? super VersionResponse> subscriber) {
                handleResponse(apiService.getVersion(), subscriber);
            }
        });
    }

    /**
     * online is passed as a string. This method does not convert it from a boolean.
     */
    @Override
    public Observable<BaseResponse> updateStatus(final String online) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updateStatus(online), subscriber);
            }
        });
    }

    /**
     * The parameter is captured without the final keyword. That works because it is never
     * reassigned.
     */
    @Override
    public Observable<BaseResponse> viewPost(String id) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.viewPost(id), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> postComment(CommentBody body) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.postComment(body), subscriber);
            }
        });
    }

    /**
     * postId and page are both strings, in that order.
     */
    @Override
    public Observable<CommentsResponse> getComment(String postId, String page) {
        return Observable.create(new Observable.OnSubscribe<CommentsResponse>() {
            @Override
            public void call(Subscriber<? super CommentsResponse> subscriber) {
                handleResponse(apiService.getComment(postId, page), subscriber);
            }
        });
    }

    /**
     * postId comes before commentId. updateComment below uses the same order and adds the body.
     */
    @Override
    public Observable<BaseResponse> deleteComment(String postId, String commentId) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.deleteComment(postId, commentId), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> updateComment(String postId, String commentId, CommentBody body) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updateComment(postId, commentId, body), subscriber);
            }
        });
    }

    /**
     * Emits a PostDetailResponse, a different type from the PostsResponse returned by the list
     * methods that follow.
     */
    @Override
    public Observable<PostDetailResponse> getPost(String postId) {
        return Observable.create(new Observable.OnSubscribe<PostDetailResponse>() {
            @Override
            public void call(Subscriber<? super PostDetailResponse> subscriber) {
                handleResponse(apiService.getPost(postId), subscriber);
            }
        });
    }

    @Override
    public Observable<PostsResponse> getUserPost(String page) {
        return Observable.create(new Observable.OnSubscribe<PostsResponse>() {
            @Override
            public void call(Subscriber<? super PostsResponse> subscriber) {
                handleResponse(apiService.getUserPost(page), subscriber);
            }
        });
    }

    @Override
    public Observable<PostsResponse> getSavedPosts(String page) {
        return Observable.create(new Observable.OnSubscribe<PostsResponse>() {
            @Override
            public void call(Subscriber<? super PostsResponse> subscriber) {
                handleResponse(apiService.getSavedPosts(page), subscriber);
            }
        });
    }

    @Override
    public Observable<PostsResponse> getPostLists(String page) {
        return Observable.create(new Observable.OnSubscribe<PostsResponse>() {
            @Override
            public void call(Subscriber<? super PostsResponse> subscriber) {
                handleResponse(apiService.getPostLists(page), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> savePost(String postId) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.savePost(postId), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> deleteSave(String postId) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.deleteSave(postId), subscriber);
            }
        });
    }

    /**
     * post_id goes first and userId second. deleteVote below takes the same pair in the same
     * order.
     */
    @Override
    public Observable<BaseResponse> votePost(String post_id, String userId) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.votePost(post_id, userId), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> deleteVote(String postId, String userId) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.deleteVote(postId, userId), subscriber);
            }
        });
    }

    /**
     * The Observable is typed as Post. It emits whatever handleResponse receives from
     * apiService.creatPost.
     */
    @Override
    public Observable<Post> creatPost(PostBody postBody) {
        return Observable.create(new Observable.OnSubscribe<Post>() {
            @Override
            public void call(Subscriber<? super Post> subscriber) {
                handleResponse(apiService.creatPost(postBody), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> updatePost(String id, PostUpdate postUpdate) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updatePost(id, postUpdate), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> updateActive() {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updateActive(), subscriber);
            }
        });
    }

    /**
     * blockUser and removeBlock both take a UserToBody, and getBlock pages through the resulting
     * list by a string page.
     */
    @Override
    public Observable<BaseResponse> blockUser(UserToBody userToBody) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.blockUser(userToBody), subscriber);
            }
        });
    }

    @Override
    public Observable<UserListResponse> getBlock(String page) {
        return Observable.create(new Observable.OnSubscribe<UserListResponse>() {
            @Override
            public void call(Subscriber<? super UserListResponse> subscriber) {
                handleResponse(apiService.getBlock(page), subscriber);
            }
        });
    }

    @Override
    public Observable<BaseResponse> removeBlock(UserToBody userToBody) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.removeBlock(userToBody), subscriber);
            }
        });
    }

    /**
     * The String overload of updateLocation. It sends a plain address text instead of a
     * LocationBody.
     */
    @Override
    public Observable<BaseResponse> updateLocation(String address) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.updateLocation(address), subscriber);
            }
        });
    }

    /**
     * Turns a latitude and longitude into a place name on the subscribing thread, because
     * Geocoder.getFromLocation blocks. Names come back in the device's default locale.
     */
    @Override
    public Observable<String> getAdressFromPosition(final double latt, final double longt) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Geocoder gcd = new Geocoder(App.getContext(), Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // Asks for at most one matching address.
                    addresses = gcd.getFromLocation(latt, longt,
                            1);
                } catch (IOException e) {
                    // An IOException leaves addresses null. That path falls through to the
                    // unknown-location text, so a failed lookup still emits a value rather than an
                    // error.
                    e.printStackTrace();
                }
                if (addresses == null || addresses.size() == 0) {
                    // The fallback text comes from the app's string resources, so it follows the
                    // app's translations.
                    subscriber.onNext(App.getContext().getString(R.string.unknown_location));
                } else {
                    // Joins the first match's admin area and country name with a comma and a
                    // space.
                    subscriber.onNext(addresses.get(0).getAdminArea() + ", "
                            + addresses.get(0).getCountryName());
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<NotificationResponse> getNotification(String page) {
        return Observable.create(new Observable.OnSubscribe<NotificationResponse>() {
            @Override
            public void call(Subscriber<? super NotificationResponse> subscriber) {
                handleResponse(apiService.getNotification(page), subscriber);
            }
        });
    }

    /**
     * Takes the notification id as an int and passes it straight to the service. It emits the same
     * NotificationResponse type as the list call above.
     */
    @Override
    public Observable<NotificationResponse> viewNotification(int id) {
        return Observable.create(new Observable.OnSubscribe<NotificationResponse>() {
            @Override
            public void call(Subscriber<? super NotificationResponse> subscriber) {
                handleResponse(apiService.viewNotification(id), subscriber);
            }
        });
    }

    @Override
    public Observable<MessageCountResponse> getMessagesCount() {
        return Observable.create(new Observable.OnSubscribe<MessageCountResponse>() {
            @Override
            public void call(Subscriber<? super MessageCountResponse> subscriber) {
                handleResponse(apiService.getMessagesCount(), subscriber);
            }
        });
    }

    /**
     * Returns a NotificationResponse, while getMessagesCount above uses its own
     * MessageCountResponse.
     */
    @Override
    public Observable<NotificationResponse> getNotificationCount() {
        return Observable.create(new Observable.OnSubscribe<NotificationResponse>() {
            @Override
            public void call(Subscriber<? super NotificationResponse> subscriber) {
                handleResponse(apiService.getNotificationCount(), subscriber);
            }
        });
    }

    /**
     * addPoint and removePoint both send a PointBody and emit a PointResponse.
     */
    @Override
    public Observable<PointResponse> addPoint(PointBody pointBody) {
        return Observable.create(new Observable.OnSubscribe<PointResponse>() {
            @Override
            public void call(Subscriber<? super PointResponse> subscriber) {
                handleResponse(apiService.addPoint(pointBody), subscriber);
            }
        });
    }

    @Override
    public Observable<PointResponse> removePoint(PointBody pointBody) {
        return Observable.create(new Observable.OnSubscribe<PointResponse>() {
            @Override
            public void call(Subscriber<? super PointResponse> subscriber) {
                handleResponse(apiService.removePoint(pointBody), subscriber);
            }
        });
    }

    /**
     * Downloads the image at ImageUtils.getImageUrl(src), decodes it into a Bitmap and writes it
     * as a quality-100 JPEG under the public Downloads folder. The Observable emits the saved
     * file's absolute path. Any failure along the way is reported through onError.
     */
    @Override
    public Observable<String> downloadImage(String src) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {

                    URL url = new URL(ImageUtils.getImageUrl(src));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null when the bytes are not a decodable image. compress
                    // below then throws, and the catch reports it.
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    // The stream and connection are released before any file work, so a later file
                    // failure does not leave the connection open.
                    input.close();
                    connection.disconnect();
                    // The first path segment of src becomes the subfolder. For example,
                    // "abc/img.jpg" gives the folder Downloads/abc and the file
                    // Downloads/abc/img.jpg; a src with no folder part goes straight into Downloads.
                    String parent = src.contains("/") ? src.split("/")[0] : "";

                    // downloads is the boundary that both dir and file are checked against.
                    File downloads = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);
                    // dir and file are built by joining strings, so a src with ".." segments could
                    // lead somewhere else. The isInside check resolves this before anything is
                    // created.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + "/" + parent);
                    File file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + "/" + src);
                    // Example: src "../x.jpg" gives parent "..". Both paths then resolve outside
                    // Downloads, so an IOException is thrown and nothing is written.
                    if (!isInside(downloads, dir) || !isInside(downloads, file)) {
                        throw new IOException("Invalid image path: " + src);
                    }

                    // mkdir creates a single level, which matches parent being only the first
                    // segment of src.
                    if(!dir.exists()){
                        dir.mkdir();
                    }

                    // createNewFile returns false instead of failing when the file already exists.
                    // The FileOutputStream below then truncates and overwrites it.
                    file.createNewFile();
                    // try-with-resources closes the output stream even when compress throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    // Reached only after the write has finished without an exception.
                    subscriber.onNext(file.getAbsolutePath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    subscriber.onError(ex);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are judged by where they
     * actually lead. Appending the separator keeps a sibling such as Downloads2 from matching the
     * Downloads prefix, and it also means the base directory itself does not count as inside.
     * getCanonicalPath can throw IOException, which reaches the caller's catch.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Sends the FirebaseTokenRequest as given and emits a plain BaseResponse. Like every endpoint
     * here, nothing is sent until subscription.
     */
    @Override
    public Observable<BaseResponse> sendFirebaseToken(FirebaseTokenRequest request) {
        return Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                handleResponse(apiService.sendFirebaseToken(request), subscriber);
            }
        });
    }

}
