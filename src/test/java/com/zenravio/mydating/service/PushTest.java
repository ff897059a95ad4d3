/*
 * Checks the push service from start to finish through one MainActivity. Each push is delivered as
 * a messaging-event intent to MyFirebaseMessagingService. The test then reads the posted
 * notification's title, text and tap intent, and the main screen's notification badge. The three
 * pushes run in order against the same notification manager. Each check reads index 0 and expects
 * the newest push's notification there.
 */
package com.zenravio.mydating.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.chat.ChatActivity;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.notification.NotificationListTest;
import com.zenravio.mydating.ui.posts.PostDetailActivity;
import com.zenravio.mydating.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest
{
    /**
     * Every push comes from user 9 and names post 5, the ids later checked in the tap intents. The
     * message leaves out the sender's name, which the service is expected to put in front from the
     * profile answer.
     */
    private static Intent push(String type, String title, String message)
    {
        Intent data = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        data.putExtra("mfrom", "9").putExtra("type", type).putExtra("title", title).putExtra("message", message).putExtra("post_id", "5");
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        return data;
    }

    @Test
    public void pushNotifiesOpensItsScreenAndRaisesBadges()
    {
        // Signs in and answers the main screen's requests the way the notification list test does,
        // then adds a zero notification count and the sender's profile.
        NotificationListTest.signIn();
        for (String[] a : NotificationListTest.MAIN) answer(a[0], a[1]);
        answer("GET /users/notification_count", "{\"notification_count\":0}");
        answer("GET /users/profile/9", "{\"user\":{\"id\":9,\"name\":\"Bob\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.tvNotiCount);
        // Waits for the first count requests, so the badge starts from the answered zero before
        // any push arrives.
        waitFor(() -> asked("GET /users/messages_count").size() == 1 && asked("GET /users/notification_count").size() == 1);
        ShadowNotificationManager manager = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));

        // Type 1 is an interest. Its title comes from resources and its text starts with the
        // sender's name. A tap opens the sender's profile, and the notification badge rises to 1.
        push("1", "New interest", " interests you");
        waitFor(() -> manager.size() == 1);
        Notification shown = manager.getNotification(0);
        assertEquals(main.getString(R.string.new_interest), shadowOf(shown).getContentTitle().toString());
        assertEquals("Bob interests you", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ProfileActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(9, tap.getIntExtra("user_id", -1));
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        // Type 2 is a message. A second messages-count request is the sign that the push was
        // handled; a tap must then open the chat with the sender.
        push("2", "New message", " sends you a message");
        waitFor(() -> asked("GET /users/messages_count").size() == 2);
        tap = shadowOf(manager.getNotification(0).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(9, ((UserInfo) tap.getParcelableExtra("user")).id);

        push("3", "New comment", " comment on your post");
        // For the comment push the wait is on the tap target itself, since no count request marks
        // it as handled.
        waitFor(() -> PostDetailActivity.class.getName().equals(shadowOf(manager.getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName()));
        tap = shadowOf(manager.getNotification(0).contentIntent).getSavedIntent();
        assertEquals(5, ((Post) tap.getSerializableExtra("post")).post_id);
        // The badge still reads 1, so the message and comment pushes did not raise the
        // notification badge.
        assertEquals("1", badge.getText().toString());
    }
}
