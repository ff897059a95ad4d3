/*
 * Checks MainActivity for the signed-in user 7 set up by SignedInTest: the header, notification
 * badge and start-up server calls, the drawer rows, the tabs and chat badge, back handling with
 * the rating dialog, and token refresh when the stored token has expired. Each test starts the
 * screen through start(), which returns only after the name and badge are filled, then clicks
 * views and waits for the requests or fragments that should follow. Failure tests wrap their steps
 * in crashes(), whose empty result means no exception escaped while the server refused the
 * updates.
 */
package com.zenravio.mydating.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.ui.SearchActivity;
import com.zenravio.mydating.ui.chat.MyChatFragment;
import com.zenravio.mydating.ui.notification.NotificationActivity;
import com.zenravio.mydating.ui.posts.MyPostFragment;
import com.zenravio.mydating.ui.profile.ProfileFragment;
import com.zenravio.mydating.ui.setting.SettingFragment;
import com.zenravio.mydating.ui.users.MyNearByFragment;
import com.zenravio.mydating.ui.users.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends SignedInTest
{
    /**
     * The fragment currently in R.id.container, which the drawer swaps between MainFragment and
     * SettingFragment.
     */
    private static Fragment shown(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startFillsHeaderAndBadgeAndOpensBellAndSearch()
    {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // The location line comes from the address of the profile returned for user 7.
        assertEquals("Hanoi", ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNotiCount).getVisibility());
        assertTrue(shown(activity) instanceof MainFragment);
        // Starting sends the online status once and the last-active time once.
        assertEquals(1, asked("PUT /users/status/1").size());
        assertEquals(1, asked("PUT /users/last_active").size());
        // Requests carry the token stored by SignedInTest in the x-access-token header.
        assertEquals("token-7", asked("GET /users/profile/7").get(0).getHeader("x-access-token"));

        activity.findViewById(R.id.rlNoti).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets the queued main-looper work run so the next click is accepted.
        waitFor(() -> true);
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop().destroy();
        // Destroying the screen reports status 0 to the server.
        waitFor(() -> asked("PUT /users/status/0").size() == 1);
    }

    @Test
    public void profileWithoutAddressShowsUnknownLocation()
    {
        MainActivity activity = start("{\"id\":7,\"name\":\"Ann\"}").get();
        // A profile with no address falls back to R.string.unknown_location.
        assertEquals(activity.getString(R.string.unknown_location), ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());
    }

    @Test
    public void drawerShowsSettingAndHomeAndLogsOut()
    {
        MainActivity activity = start().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The drawer has three rows: Home at 0, Setting at 1, Logout at 2.
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).performClick();
        waitFor(() -> shown(activity) instanceof SettingFragment);
        list.getChildAt(0).performClick();
        waitFor(() -> shown(activity) instanceof MainFragment);

        // A Facebook token and a Firebase sign-in are set up first so the logout can be seen to
        // clear both.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-1"));
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google-7", null));
        answer("POST /users/logout", "{\"message\":\"Logged out\"}");
        list.getChildAt(2).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, asked("POST /users/logout").size());
        // Logout clears the stored user along with both third-party sessions.
        assertNull(AppSetting.getInstance().getUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** Once logged out, MainActivity is destroyed and its status update is refused: that is ignored, not a crash. */
    @Test
    public void refusedStatusUpdateAfterLogoutIsIgnored()
    {
        ActivityController<MainActivity> controller = start();
        assertEquals(new ArrayList<Throwable>(), crashes(() -> {
            answer("POST /users/logout", "{\"message\":\"Logged out\"}");
            // Updates under PUT /users/ are answered 401 from here on, including the status 0 sent
            // when the screen is destroyed.
            answer("PUT /users/", 401, "{\"err\":\"invalid token\"}");
            ((RecyclerView) controller.get().findViewById(R.id.list)).getChildAt(2).performClick();
            waitFor(controller.get()::isFinishing);
            controller.pause().stop().destroy();
            waitFor(() -> asked("PUT /users/status/0").size() == 1);
        }));
    }

    /** Back on the screen, refused activity and status updates are ignored, not a crash. */
    @Test
    public void refusedActiveAndStatusUpdatesOnResumeAreIgnored()
    {
        ActivityController<MainActivity> controller = start();
        assertEquals(new ArrayList<Throwable>(), crashes(() -> {
            // Updates under PUT /users/ now fail with 500.
            answer("PUT /users/", 500, "{\"err\":\"down\"}");
            controller.pause().resume();
            // The second request of each kind is the one resume sends, and it is refused.
            waitFor(() -> asked("PUT /users/last_active").size() == 2 && asked("PUT /users/status/1").size() == 2);
        }));
    }

    @Test
    public void expiredTokenIsRefreshedOutsideUtc()
    {
        TimeZone zone = TimeZone.getDefault();
        // Runs under a default zone other than UTC; the finally block restores the original zone
        // for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        try
        {
            // signIn stores a 24-hour expiry of 86400000 ms; the creation time is then moved back
            // 25 hours, so the token is one hour past its expiry.
            signIn();
            // Instant.toString cut to 19 characters gives yyyy-MM-ddTHH:mm:ss in UTC, to which
            // milliseconds and Z are appended.
            AppSetting.getInstance().setTokenCreated(Instant.now().minus(Duration.ofHours(25)).toString().substring(0, 19) + ".000Z");
            // The validate answer hands out token-8 with a fresh creation time, which must then
            // replace token-7.
            answer("POST /validate", "{\"user\":{\"id\":7,\"phone\":\"p7\",\"name\":\"Ann\"},\"token\":\"token-8\","
                    + "\"token_created\":\"" + Instant.now().toString().substring(0, 19) + ".000Z\",\"expired\":86400000}");
            answer("GET /users/profile/7", "{\"user\":{\"id\":7,\"name\":\"Ann\"}}");
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> asked("GET /users/profile/7").size() > 0);
            assertFalse(asked("POST /validate").isEmpty());
            // The profile request is made with the refreshed token, so validation completes before
            // the profile is fetched.
            assertEquals("token-8", asked("GET /users/profile/7").get(0).getHeader("x-access-token"));
        }
        finally
        {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void tabsShowTheirPagesAndChatBadge()
    {
        MainActivity activity = start().get();
        MainFragment home = (MainFragment) shown(activity);
        // The chat badge shows the messages_count of 2 answered in SignedInTest.
        waitFor(() -> home.tvChatCount.getVisibility() == View.VISIBLE);
        assertEquals("2", home.tvChatCount.getText().toString());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // tabs[i] and pages[i] pair each tab with the fragment class its pager page must hold.
        int[] tabs = {R.id.llHome, R.id.llChat, R.id.llPeople, R.id.llNearBy, R.id.llForums};
        Class<?>[] pages = {ProfileFragment.class, MyChatFragment.class, UserFragment.class, MyNearByFragment.class, MyPostFragment.class};
        // Clicks run from the last tab back to Home, so the pager ends on page 0 and the check
        // after the loop reads the profile page.
        for (int i = tabs.length - 1; i >= 0; i--)
        {
            activity.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(page(pager)));
            ImageView[] icons = {home.ivHome, home.ivChat, home.ivPeople, home.ivNearBy, home.ivForums};
            for (int j = 0; j < icons.length; j++)
            {
                // The selected tab's icon is fully opaque and every other icon is dimmed to 0.4.
                assertEquals(j == i ? 1f : 0.4f, icons[j].getAlpha(), 0.01f);
            }
        }
        // The Home page shows the signed-in user's own profile, passed as the user-id argument.
        assertEquals(7, ((ProfileFragment) page(pager)).getArguments().getInt("user-id"));

        activity.findViewById(R.id.llChat).performClick();
        waitFor(() -> true);
        int asks = asked("GET /users/messages_count").size();
        // A broadcast of type 2 while the Chat tab is shown must trigger a fresh messages_count
        // request.
        activity.sendBroadcast(new Intent("com.zenravio.main.noti").putExtra("type", 2));
        waitFor(() -> asked("GET /users/messages_count").size() > asks);

        // Back on another tab goes to Home and keeps the screen
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        waitFor(() -> true);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // No new dialog means the rating prompt was not shown.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private static Object page(ViewPager pager)
    {
        // instantiateItem returns the fragment the adapter holds for the current page, so its
        // class can be checked.
        return pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void backAsksForRatingUntilRated()
    {
        MainActivity activity = start().get();
        // On Home, back shows the rating dialog instead of finishing while the app is not yet
        // rated.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> true);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(AppSetting.getInstance().isRating());
        // Accepting stores the rating flag and opens the store page for the app's package.
        assertEquals("market://details?id=com.zenravio.mydating", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        // Once rated, back finishes the screen without asking again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRefusingRatingClosesTheApp()
    {
        MainActivity activity = start().get();
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertTrue(activity.isFinishing());
        assertFalse(AppSetting.getInstance().isRating());
    }
}
