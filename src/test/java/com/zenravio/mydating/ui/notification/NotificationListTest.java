/*
 * Covers the notification list. page builds a JSON page of rows from user 9 whose first row is
 * unread; the main test opens the list from the main screen's bell, pages through it, checks
 * unread marking and the viewed report, opens the sender's profile and sees the badge clear on
 * return. The other two tests open NotificationActivity directly and check that a refused page
 * shows the server's err text and that a refused viewed report leaves the row in place without a
 * crash.
 */
package com.zenravio.mydating.ui.notification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.User;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationListTest extends AppTest
{
    /** The main screen's other calls, answered for a signed-in user 7. */
    public static final String[][] MAIN = {{"GET /users/profile/7", "{\"user\":{\"id\":7,\"name\":\"Ann\"}}"},
            {"GET /users/messages_count", "{\"messages_count\":0}"}, {"PUT /users/", "{}"}, {"GET /v", "{\"version\":65}"}};

    /** User 7 signed in, as WelcomePresenter stores it. */
    public static void signIn()
    {
        AppSetting.getInstance().setUser(new Gson().fromJson("{\"id\":7,\"phone\":\"p7\",\"name\":\"Ann\"}", User.class));
    }

    /** Rows id from..from+n-1, sent by user 9 ("Bob"); only the first is unread. */
    static String page(int from, int n)
    {
        // For page(1, 20) this gives ids 1 to 20 with only id 1 unread; page(21, 2) gives ids 21
        // and 22, with 21 unread.
        StringBuilder s = new StringBuilder("{\"notifications\":[");
        for (int i = from; i < from + n; i++)
        {
            // The leading space in content lets name and content join as "Bob views you".
            s.append(i > from ? "," : "").append("{\"id\":").append(i).append(",\"user_id_from\":9,\"name\":\"Bob\",")
                    .append("\"content\":\" views you\",\"viewed\":").append(i == from ? 0 : 1)
                    .append(",\"datetime\":\"2020-01-02T03:04:05.000Z\"}");
        }
        return s.append("]}").toString();
    }

    @Test
    public void bellListsPagesMarksUnreadAndOpensSender()
    {
        signIn();
        for (String[] a : MAIN) answer(a[0], a[1]);
        answer("GET /users/notification_count", "{\"notification_count\":1}");
        answer("GET /users/notification/1", page(1, 20));
        answer("GET /users/notification/2", page(21, 2));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.tvNotiCount);
        waitFor(() -> "1".contentEquals(badge.getText()));

        main.get().findViewById(R.id.rlNoti).performClick();
        // The bell's intent is captured and replayed into a separately built NotificationActivity,
        // with the main screen paused as it would be when covered.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<NotificationActivity> list = Robolectric.buildActivity(NotificationActivity.class, open).setup();
        RecyclerView rv = list.get().findViewById(R.id.rvNoti);
        // Twenty rows give 21 items after the first page, one more than the rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 21 && rv.getChildCount() > 1);
        TextView unread = rv.getChildAt(0).findViewById(R.id.tvUnMsg);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The unread text joins the sender's name with the content.
        assertEquals("Bob views you", unread.getText().toString());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tvUnMsg).getVisibility());
        // Showing the unread row reports it viewed; row 2 was already viewed, so it sends nothing.
        waitFor(() -> asked("PUT /users/notification/1").size() == 1);
        assertEquals(0, asked("PUT /users/notification/2").size());

        // Scrolling past the end loads page 2, whose two rows bring the count to 22.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 22);
        rv.scrollToPosition(0);
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        Intent profile = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opened is the sender's, taken from user_id_from.
        assertEquals(9, profile.getIntExtra("user_id", -1));

        list.pause().stop().destroy();
        answer("GET /users/notification_count", "{\"notification_count\":0}");
        // Back on the main screen the count is fetched again, and a count of 0 hides the badge.
        main.resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void refusedPageShowsTheServersMessage()
    {
        signIn();
        answer("GET /users/notification/1", 500, "{\"err\":\"list down\"}");
        Robolectric.buildActivity(NotificationActivity.class).setup();
        // The err field of the failing answer is what the toast shows.
        waitFor(() -> "list down".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreadRowStaysWhenItsViewedReportFails()
    {
        signIn();
        answer("GET /users/notification/1", page(1, 1));
        answer("PUT /users/notification/1", 500, "{\"err\":\"down\"}");
        assertEquals(new ArrayList<Throwable>(), crashes(() -> {
            ActivityController<NotificationActivity> list = Robolectric.buildActivity(NotificationActivity.class).setup();
            RecyclerView rv = list.get().findViewById(R.id.rvNoti);
            // The row is shown and its viewed report refused, yet its text stays and crashes
            // records nothing.
            waitFor(() -> asked("PUT /users/notification/1").size() == 1 && rv.getChildCount() == 1);
            assertEquals("Bob views you", ((TextView) rv.getChildAt(0).findViewById(R.id.tvUnMsg)).getText().toString());
        }));
    }
}
