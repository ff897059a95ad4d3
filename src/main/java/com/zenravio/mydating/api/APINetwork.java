/*
 * Declares the app's network contract as methods that each return an RxJava 1 Observable, so
 * callers compose and subscribe to results instead of handling HTTP calls themselves. Nearly every
 * method shares its name and arguments with a Retrofit call in APIService, covering users,
 * uploads, chat, notifications, settings and community posts. Most list methods take the page as a
 * String, while loadPhotos takes an int and yields a bare List of PhotoChat instead of a response
 * model. downloadImage and getAdressFromPosition yield a plain String rather than a response
 * model.
 */
package com.zenravio.mydating.api;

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

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * The two updateLocation overloads differ only by argument, a LocationBody versus an address
 * String, so passing a String picks the address variant at compile time.
 */
public interface APINetwork {
    /**
     * Takes the phone details as a PhoneBody and yields the same UserResponse type as register, so
     * both sign-in paths hand back one result shape.
     */
    Observable<UserResponse> validate(PhoneBody phoneRequest);

    /**
     * Unlike most write calls here, which yield a BaseResponse, registration returns the full
     * UserResponse.
     */
    Observable<UserResponse> register(UserBody request);

    //update location
    Observable<BaseResponse> updateLocation(LocationBody body);

    // Update location address
    Observable<BaseResponse> updateLocation(String address);

    /**
     * The page is a String here, as on most paged lists, so an int page must go through
     * String.valueOf before the call.
     */
    Observable<UserListResponse> getUserList(String page);

    /**
     * viewUser, interestUser, removeInterest, blockUser and removeBlock all name the other user
     * through a UserToBody.
     */
    Observable<BaseResponse> viewUser(UserToBody user);

    /**
     * The only UserToBody action that yields an InterestResponse; the other four yield a
     * BaseResponse.
     */
    Observable<InterestResponse> interestUser(UserToBody user);

    Observable<BaseResponse> removeInterest(UserToBody user);

    Observable<BaseResponse> blockUser(UserToBody user);

    Observable<BaseResponse> removeBlock(UserToBody user);

    // Get Interest User List
    Observable<UserListResponse> getUserInterest(String user_id, String page);

    // Get user list you blocked
    Observable<UserListResponse> getBlock(String page);

    // Get user list you viewed
    Observable<UserListResponse> getUserView(String user_id, String page);

    // Get user list be online
    Observable<UserListResponse> getOnlineUsers(String page);

    // Get vip user list
    Observable<UserListResponse> getVipUsers(String page);

    //upload app to on live
    Observable<BaseResponse> updateStatus(String status);

    //upload photo
    Observable<PhotoUrlResponse> uploadPhoto(MultipartBody.Part file);
    /**
     * Takes the same MultipartBody.Part argument and yields the same PhotoUrlResponse as
     * uploadPhoto; the part itself carries the form field name and file body.
     */
    Observable<PhotoUrlResponse> uploadAvatar(MultipartBody.Part file);

    //get profile data
    Observable<UserInfoResponse> getUserProfile(String user_id);

    // Get Message Count
    Observable<MessageCountResponse> getMessagesCount();

    // delete account
    Observable<BaseResponse> deleteAccount();

    // Get Profile Photo list
    Observable<PhotoResponse> getProfilePhoto(String profile_id, String page);

    // Update User Info
    Observable<BaseResponse> updateUserInfo(UserInfoBody body);

    /**
     * Like deleteAccount and getMessagesCount, takes no user id, so no argument here selects the
     * account it acts on.
     */
    Observable<BaseResponse> logout();

    // Get user list by country, distance
    Observable<UserListResponse> getMatchUsers(String page);

    // Get chat rooms
    Observable<ChatRoomResponse> getChatRooms(String page);

    //get messages
    Observable<MessagesResponse> getMessages(String user_from, String user_to, String page);

    //upload chat photo
    Observable<PhotoUrlResponse> uploadChatFile(MultipartBody.Part file);

    // load chat photos
    Observable<List<PhotoChat>> loadPhotos(int page);

    // get countries
    Observable<CountryResponse> getCountries();

    // get states
    Observable<StateResponse> getStates(String country_id);

    //download image
    Observable<String> downloadImage(String url);

    //get emoji list
    Observable<EmojiResponse> getEmojis();

    //get location address from position
    Observable<String> getAdressFromPosition(double latitude, double longitude);

    // update personal info
    Observable<SettingResponse> updateSetting(SettingRequest request);

    // add point
    Observable<PointResponse> addPoint(PointBody body);

    // remove point
    Observable<PointResponse> removePoint(PointBody body);

    // get notification
    Observable<NotificationResponse> getNotification(String page);

    // view notification
    Observable<NotificationResponse> viewNotification(int id);

    // get unread notification count
    Observable<NotificationResponse> getNotificationCount();

    // search users
    Observable<UserListResponse> searchUsers(String page, String education, String appear, String height, String weight, String smoking, String drinking);

    // search users by name
    Observable<UserListResponse> searchUserByName(String name, String page);

    // update last active
    Observable<BaseResponse> updateActive();

    // search nearby
    Observable<UserListResponse> searchNearby(String page, String gender, NearbyBody body);

    // send firebase token
    Observable<BaseResponse> sendFirebaseToken(FirebaseTokenRequest body);

    // get version
    Observable<VersionResponse> getVersion();

    // Post
    //get posts
    Observable<PostsResponse> getPostLists(String page);

    /**
     * Returns the created Post directly rather than a response wrapper, unlike the other post
     * calls, which yield PostsResponse, PostDetailResponse or BaseResponse.
     */
    Observable<Post> creatPost(PostBody body);

    /**
     * Takes only a page and no user id, unlike getUserInterest and getUserView.
     */
    Observable<PostsResponse> getUserPost(String page);

    /**
     * Post ids travel as Strings here and in updatePost, viewPost and the comment and save
     * methods.
     */
    Observable<PostDetailResponse> getPost(String postId);

    /**
     * The post id and the PostUpdate fields are passed as separate arguments.
     */
    Observable<BaseResponse> updatePost(String id, PostUpdate postUpdate);

    // vote post
    Observable<BaseResponse> votePost(String post_id, String user_id);

    // delete vote post
    Observable<BaseResponse> deleteVote(String post_id, String user_id);

    // Post View
    Observable<BaseResponse> viewPost(String id);

    //Post Comment
    Observable<CommentsResponse> getComment(String id, String page);

    /**
     * Creation names the post only inside CommentBody, while updateComment and deleteComment take
     * post_id and comment_id as separate arguments.
     */
    Observable<BaseResponse> postComment(CommentBody body);
    Observable<BaseResponse> updateComment(String post_id, String comment_id, CommentBody body);
    /**
     * Takes no body, only the two ids.
     */
    Observable<BaseResponse> deleteComment(String post_id, String comment_id);

    //save post
    Observable<BaseResponse> savePost(String id);
    /**
     * Saved posts come back in the same PostsResponse shape as getPostLists and getUserPost, so
     * one list handler can serve all three.
     */
    Observable<PostsResponse> getSavedPosts(String page);
    /**
     * Takes the same single post id as savePost, so a save is undone with the value used to make
     * it.
     */
    Observable<BaseResponse> deleteSave(String post_id);

    //get profile count
    Observable<ProfileCountResponse> getProfileCount(String user_id);
}
