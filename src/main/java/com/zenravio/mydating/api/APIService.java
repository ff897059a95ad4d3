/*
 * Defines the REST endpoints as a Retrofit 2 interface: each annotation gives the HTTP verb and
 * path, and Retrofit generates an implementation whose methods return a Call that can be executed
 * or enqueued once. Arguments marked @Path are URL-encoded into the path, @Query arguments are
 * appended as query parameters, and @Body objects are serialized by the converter the Retrofit
 * instance was built with. The routes cover user profiles and relations, uploads, chat,
 * notifications, settings, and the /community post, vote, comment and save actions. Paging is a
 * path segment on some routes and a page query parameter on others.
 */
package com.zenravio.mydating.api;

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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {
    /**
     * validate and register are the only routes here that decode a UserResponse; both send their
     * request object as the body.
     */
    @POST("/validate")
    Call<UserResponse> validate(@Body PhoneBody phoneRequest);

    @POST("/register")
    Call<UserResponse> register(@Body UserBody request);

    //update location
    @POST("/users/location")
    Call<BaseResponse> updateLocation(@Body LocationBody body);

    /**
     * The page goes into the path: getUserList("2") sends GET /users/list/2, whereas
     * getChatRooms("2") sends /users/chatrooms?page=2.
     */
    @GET("/users/list/{page}")
    Call<UserListResponse> getUserList(@Path("page") String page);

    /**
     * The routes /users/view, /users/interest, /users/remove_interest and /users/block each post a
     * UserToBody that names the other user.
     */
    @POST("/users/view")
    Call<BaseResponse> viewUser(@Body UserToBody request);

    /**
     * Of these UserToBody routes, only this one decodes an InterestResponse.
     */
    @POST("/users/interest")
    Call<InterestResponse> interestUser(@Body UserToBody request);

    @POST("/users/remove_interest")
    Call<BaseResponse> removeInterest(@Body UserToBody request);

    @POST("/users/block")
    Call<BaseResponse> blockUser(@Body UserToBody request);

    /**
     * Blocking and unblocking share /users/block and differ only in verb: POST adds the block and
     * PUT removes it, with the same UserToBody target.
     */
    @PUT("/users/block")
    Call<BaseResponse> removeBlock(@Body UserToBody request);

    // Get Interest User List
    @GET("/users/interest/{user_id}/{page}")
    Call<UserListResponse> getUserInterest(@Path("user_id") String user_id, @Path("page") String page);

    // Get user list you blocked
    @GET("/users/block/{page}")
    Call<UserListResponse> getBlock(@Path("page") String page);

    // Get user list you viewed
    @GET("/users/view/{user_id}/{page}")
    Call<UserListResponse> getUserView(@Path("user_id") String user_id, @Path("page") String page);

    // Get user list be online
    @GET("/users/online/{page}")
    Call<UserListResponse> getOnlineUsers(@Path("page") String page);

    // Get vip user list
    @GET("/users/vip/{page}")
    Call<UserListResponse> getVipUsers(@Path("page") String page);

    //upload app to on live
    @PUT("/users/status/{online}")
    Call<BaseResponse> updateStatus(@Path("online") String status);

    //upload photo
    @Multipart
    @POST("/users/photos/upload")
    Call<PhotoUrlResponse> uploadPhoto(@Part MultipartBody.Part photo);

    //upload avatar
    @Multipart
    @POST("/users/avatars/upload")
    Call<PhotoUrlResponse> uploadAvatar(@Part MultipartBody.Part file);

    //get profile data
    @GET("/users/profile/{user_id}")
    Call<UserInfoResponse> getUserProfile(@Path("user_id") String user_id);

    // Get Message Count
    @GET("/users/messages_count")
    Call<MessageCountResponse> getMessagesCount();

    // delete account
    @DELETE("/users/account")
    Call<BaseResponse> deleteAccount();

    // Get Profile Photo list
    @GET("/users/profile/photo/{user_id}/{page}")
    Call<PhotoResponse> getProfilePhoto(@Path("user_id") String profile_id, @Path("page") String page);

    // Update User Info
    @POST("/users/info")
    Call<BaseResponse> updateUserInfo(@Body UserInfoBody body);

    @POST("/users/logout")
    Call<BaseResponse> logout();

    // Get user list by country, distance
    @GET("/users/match/{page}")
    Call<UserListResponse> getMatchUsers(@Path("page") String page);

    // Get chat rooms
    @GET("/users/chatrooms")
    Call<ChatRoomResponse> getChatRooms(@Query("page") String page);

    //get messages
    @GET("/users/messages")
    Call<MessagesResponse> getMessages(@Query("user_id") String user_id, @Query("receipent") String receipent, @Query("page") String page);

    //upload chat photo
    @Multipart
    @POST("/users/chat/upload")
    Call<PhotoUrlResponse> uploadChatFile(@Part MultipartBody.Part file);

    // get countries
    @GET("/users/country")
    Call<CountryResponse> getCountries();

    // get states
    @GET("/users/country/{country_id}")
    Call<StateResponse> getStates(@Path("country_id") String country_id);

    /**
     * Takes no arguments and no page, unlike most list routes here.
     */
    @GET("/users/emoji")
    Call<EmojiResponse> getEmojis();

    // update personal info
    @PUT("/users/setting")
    Call<SettingResponse> updateSetting(@Body SettingRequest request);

    // add point
    @POST("/community/addpoint")
    Call<PointResponse> addPoint(@Body PointBody body);

    // remove point
    @PUT("/community/removepoint")
    Call<PointResponse> removePoint(@Body PointBody body);

    // get notification
    @GET("/users/notification/{page}")
    Call<NotificationResponse> getNotification(@Path("page") String page);

    /**
     * The int id is written into the path as text, so viewNotification(15) sends PUT
     * /users/notification/15. The reply is decoded as the same NotificationResponse used for
     * listing and counting.
     */
    @PUT("/users/notification/{notification_id}")
    Call<NotificationResponse> viewNotification(@Path("notification_id") int notificationId);

    // get unread notification count
    @GET("/users/notification_count")
    Call<NotificationResponse> getNotificationCount();

    // search users
    @GET("/users/search/custom/{page}")
    Call<UserListResponse> searchUsers(@Path("page") String page,
                                       @Query("education") String education,
                                       @Query("appear") String appear,
                                       @Query("height") String height,
                                       @Query("weight") String weight,
                                       @Query("smoking") String smoking,
                                       @Query("drinking") String drinking);

    // search users by name
    @GET("/users/searchs/{name}")
    Call<UserListResponse> searchUserByName(@Path("name") String name, @Query("page") String page);

    // update last active
    @PUT("/users/last_active")
    Call<BaseResponse> updateActive();

    // search nearby
    @POST("/users/nearby/{page}")
    Call<UserListResponse> searchNearBy(@Path("page") String page, @Query("gender") String gender, @Body NearbyBody body);

    // get version
    @GET("/v")
    Call<VersionResponse> getVersion();

    // send firebase token
    @POST("/users/device")
    Call<BaseResponse> sendFirebaseToken(@Body FirebaseTokenRequest body);

    // Update location address
    @PUT("/users/address/{address}")
    Call<BaseResponse> updateLocation(@Path("address") String address);

    // Post
    //get posts
    @GET("/community/posts")
    Call<PostsResponse> getPostLists(@Query("page") String page);

    /**
     * Shares /community/posts with getPostLists, where POST creates and GET lists. The reply is
     * decoded straight into a Post rather than a wrapper.
     */
    @POST("/community/posts")
    Call<Post> creatPost(@Body PostBody body);

    /**
     * Unlike getUserInterest and getUserView, no user id appears in the URL; the page is a query
     * parameter on /community/userposts.
     */
    @GET("/community/userposts")
    Call<PostsResponse> getUserPost(@Query("page") String page);

    /**
     * A post id of "7" yields GET /community/posts/7. updatePost uses the same path with PUT and a
     * PostUpdate body.
     */
    @GET("/community/posts/{post_id}")
    Call<PostDetailResponse> getPost(@Path("post_id") String post_id);

    @PUT("/community/posts/{post_id}")
    Call<BaseResponse> updatePost(@Path("post_id") String id, @Body PostUpdate postUpdate);

    /**
     * Both ids go into the path, so votePost("7", "3") sends POST /community/vote_post/7/3 with an
     * empty body.
     */
    @POST("/community/vote_post/{post_id}/{user_id}")
    Call<BaseResponse> votePost(@Path("post_id") String post_id, @Path("user_id") String user_id);


    /**
     * Removing a vote uses PUT on the separate voted_post route, not DELETE, with the same two
     * path ids.
     */
    @PUT("/community/voted_post/{post_id}/{user_id}")
    Call<BaseResponse> deleteVote(@Path("post_id") String post_id, @Path("user_id") String user_id);

    // Post View

    @PUT("/community/posts/{id}/view")
    Call<BaseResponse> viewPost(@Path("id") String id);


    /**
     * Comments are listed by post id in the path with the page as a query, for example
     * /community/comments/7?page=1.
     */
    @GET("/community/comments/{post_id}")
    Call<CommentsResponse> getComment(@Path("post_id") String post_id, @Query("page") String page);

    /**
     * Creation posts to /community/v1/comments and names the post only inside CommentBody, while
     * the edit and delete routes put it in the path.
     */
    @POST("/community/v1/comments")
    Call<BaseResponse> postComment(@Body CommentBody body);

    /**
     * Editing sends PUT with both ids in the path and the new CommentBody as the body.
     */
    @PUT("/community/comments/{post_id}/{comment_id}")
    Call<BaseResponse> updateComment(@Path("post_id") String post_id, @Path("comment_id") String comment_id, @Body CommentBody body);

    /**
     * The only comment route that uses DELETE; it sends no body.
     */
    @DELETE("/community/comments/{post_id}/{comment_id}")
    Call<BaseResponse> deleteComment(@Path("post_id") String post_id, @Path("comment_id") String comment_id);

    //Save Post
    @POST("/community/save_post/{post_id}")
    Call<BaseResponse> savePost(@Path("post_id") String post_id);

    /**
     * Saved posts reuse the PostsResponse shape of the other post lists.
     */
    @GET("/community/savedposts")
    Call<PostsResponse> getSavedPosts(@Query("page") String page);

    /**
     * Unsaving is a PUT on saved_post rather than a DELETE on save_post, the same pairing
     * deleteVote has with votePost.
     */
    @PUT("/community/saved_post/{post_id}")
    Call<BaseResponse> deleteSave(@Path("post_id") String post_id);

    // get profile counts
    @GET("/users/profile/count/{user_id}")
    Call<ProfileCountResponse> getProfileCount(@Path("user_id") String user_id);
}
