/*
 * Base for tests that start at MainActivity: signIn stores user 7 with token token-7, a creation
 * time of now in the server's UTC format and a 24-hour expiry, then answers the version, update,
 * notification count and messages count calls. start runs signIn, answers the own profile with the
 * given JSON, builds the activity and waits until the name and badge appear. Subclasses may call
 * signIn alone and then change the stored values, as the token refresh test does.
 */
package com.zenravio.mydating.ui.main;

import android.widget.TextView;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.User;
import com.zenravio.mydating.utils.DateUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Tests that start from MainActivity with a signed-in user. */
public abstract class SignedInTest extends AppTest
{
    /** A signed-in user (id 7) stored as WelcomePresenter stores it; the server answers the main screen's calls. */
    protected void signIn()
    {
        AppSetting.getInstance().setUser(new Gson().fromJson("{\"id\":7,\"phone\":\"p7\",\"name\":\"Ann\"}", User.class));
        AppSetting.getInstance().setToken("token-7");
        // Formatted in UTC with Locale.US so the stored time does not depend on the default zone
        // or locale.
        SimpleDateFormat created = new SimpleDateFormat(DateUtils.DATE_TIME_SERVER_FORMAT_2, Locale.US);
        created.setTimeZone(TimeZone.getTimeZone("UTC"));
        AppSetting.getInstance().setTokenCreated(created.format(new Date()));
        // 86400000 ms is 24 hours, so a token created now stays valid for the whole test.
        AppSetting.getInstance().setTokenExpired(86400000);
        AppSetting.getInstance().setPhone("p7");
        AppSetting.getInstance().setId("p7");
        answer("GET /v", "{\"version\":65}");
        // One answer for the PUT /users/ prefix serves both the status and last-active updates.
        answer("PUT /users/", "{\"message\":\"ok\"}");
        answer("GET /users/notification_count", "{\"notification_count\":3}");
        answer("GET /users/messages_count", "{\"messages_count\":2}");
    }

    protected ActivityController<MainActivity> start()
    {
        return start("{\"id\":7,\"name\":\"Ann\",\"address\":\"Hanoi\"}");
    }

    /** MainActivity started, its header filled from the own profile `user` (name Ann) and the badge shown. */
    protected ActivityController<MainActivity> start(String user)
    {
        signIn();
        answer("GET /users/profile/7", "{\"user\":" + user + "}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The badge text 3 comes from the notification_count answer; waiting for both texts means
        // both start-up calls have been handled.
        waitFor(() -> "Ann".contentEquals(((TextView) activity.findViewById(R.id.tvName)).getText())
                && "3".contentEquals(((TextView) activity.findViewById(R.id.tvNotiCount)).getText()));
        return controller;
    }

}
