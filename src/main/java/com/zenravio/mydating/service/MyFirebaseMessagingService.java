/*
 * Turns Firebase Cloud Messaging events into app behaviour. A refreshed registration token is
 * stored in the default shared preferences and then posted to the server. An incoming data message
 * has its English phrases swapped for localized strings, and the sender's profile is fetched. Only
 * once that profile arrives with a name is a notification built, and tapping it opens a profile,
 * chat or post screen chosen by the message type. After the notification is posted, a broadcast
 * tells in-app listeners which type arrived.
 */
package com.zenravio.mydating.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenravio.mydating.R;
import com.zenravio.mydating.api.APINetworkImpl;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.model.api.request.FirebaseTokenRequest;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.UserInfoResponse;
import com.zenravio.mydating.sodo.common.constant.SharedPreferenceKey;
import com.zenravio.mydating.ui.chat.ChatActivity;
import com.zenravio.mydating.ui.posts.PostDetailActivity;
import com.zenravio.mydating.ui.profile.ProfileActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {
    }

    /**
     * Called by Firebase when the device gets a new token; the token is saved locally before the
     * upload, so it is kept even if the request fails.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        SharedPreferenceKey.saveSharePreferences(this, SharedPreferenceKey.Notification.NOTIFICATION_TOKEN, s);
        APINetworkImpl.getInstance().sendFirebaseToken(new FirebaseTokenRequest(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    // The server's reply and any error are ignored, so a failed upload is not
                    // retried here.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                });
    }

    /**
     * Expects the data keys "mfrom" (the sender user id as a decimal string), "message", "title"
     * and "type"; "post_id" is also read when type is 3.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getData() != null) {

            String from = remoteMessage.getData().get("mfrom");
            // Each replace swaps an English phrase for a localized string; for example, "views
            // you" becomes R.string.noti_view. Text with no matching phrase passes through
            // unchanged.
            String desc = remoteMessage.getData().get("message")
                    .replace("views you", getString(R.string.noti_view))
                    .replace("interests you", getString(R.string.noti_interest))
                    .replace("removes interest to you", getString(R.string.noti_remove_interest))
                    .replace("comment on", getString(R.string.comment_on))
                    .replace("matches with you", getString(R.string.noti_matched));
            String title = remoteMessage.getData().get("title")
                    .replace("New Viewer", getString(R.string.new_view))
                    .replace("New interest", getString(R.string.new_interest))
                    .replace("Remove interest", getString(R.string.new_remove))
                    .replace("New message", getString(R.string.new_msg))
                    .replace("New comment", getString(R.string.new_comment))
                    .replace("New matches", getString(R.string.new_match));
            // Integer.valueOf needs a numeric type string; anything else throws before any network
            // call is made.
            int type = Integer.valueOf(remoteMessage.getData().get("type"));
            // Without a sender id there is no profile lookup, and so no notification or broadcast.
            if (from != null && !from.isEmpty()) {
                // The lookup runs on the io scheduler, and the notification is built on the main
                // thread.
                APINetworkImpl.getInstance().getUserProfile(from).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoResponse>() {
                    @Override
                    public void onNext(UserInfoResponse response) {
                        // If the profile or its name is missing, the callback does nothing
                        // further.
                        if (response.user != null && response.user.name != null) {
                            String name = response.user.name;

                            // Type 1 keeps this ProfileActivity intent with the sender id; for any
                            // type other than 1, 2 or 3 it stays without extras or flags.
                            Intent intent = new Intent(MyFirebaseMessagingService.this, ProfileActivity.class);
                            if (type == 1) {
                                intent.putExtra("user_id", Integer.valueOf(from));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            } else if (type == 2) {
                                intent = new Intent(MyFirebaseMessagingService.this, ChatActivity.class);
                                intent.putExtra("user", response.user);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            } else if (type == 3){
                                // The post is passed as a Post with only post_id set; for example,
                                // "42" becomes post_id 42.
                                int postId = Integer.valueOf(remoteMessage.getData().get("post_id"));
                                Post post = new Post();
                                post.post_id = postId;
                                intent = new Intent(MyFirebaseMessagingService.this, PostDetailActivity.class);
                                intent.putExtra("post", post);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            };

                            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                            // replaces its extras with the latest target.
                            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                            String channelId = "notify_001";
                            // The text is the sender name followed directly by the localized
                            // message, with no separator added; from Android 8 on, the channel
                            // importance takes the place of this priority.
                            NotificationCompat.Builder mBuilder =
                                    new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId)
                                            .setSmallIcon(R.drawable.store_logo)
                                            .setContentTitle(title)
                                            .setContentText(name + desc)
                                            .setAutoCancel(true)
                                            .setPriority(Build.VERSION.SDK_INT >= 26 ? NotificationCompat.PRIORITY_MAX : NotificationCompat.PRIORITY_HIGH)
                                            .setContentIntent(pendingIntent);

                            NotificationManager mNotificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // On Android 8 and later the channel must exist before notify;
                            // creating an existing channel id again leaves its importance
                            // unchanged.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel(channelId,
                                        "Channel human readable title",
                                        NotificationManager.IMPORTANCE_DEFAULT);
                                mNotificationManager.createNotificationChannel(channel);
                            }
                            // The fixed id 0 means each new notification replaces the one shown
                            // before.
                            mNotificationManager.notify(0, mBuilder.build());
                            // The broadcast carries the message type so running screens can react;
                            // it is sent only after the notification is shown.
                            Intent intentBrc = new Intent("com.zenravio.main.noti");
                            intentBrc.putExtra("type", type);
                            getApplicationContext().sendBroadcast(intentBrc);

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Profile lookup errors are swallowed, so a failed lookup drops the
                    // notification without any sign.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }
    }


}
