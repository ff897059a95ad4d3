/*
 * Robolectric tests of the welcome screen's start: the connectivity check before anything is
 * fetched, the server version check, and the route a known user takes. Each test sets its network
 * state, version reply or saved user, builds WelcomeActivity and then checks the dialog shown, the
 * activity started or the fragment container.
 */
package com.zenravio.mydating.ui.welcome;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.User;
import com.zenravio.mydating.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Launch: the network check, the version check and where a start leads. */
public class LaunchTest extends AppTest
{
    @Test
    public void withoutNetworkTheAlertClosesTheScreen()
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet error!", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        // The version is never requested once the connection check fails.
        assertEquals(0, asked("GET /v").size());
    }

    @Test
    public void newerServerVersionForcesTheUpgrade()
    {
        // Version 66 leads to the upgrade screen, whereas 65 lets the start continue, as the other
        // tests show.
        answer("GET /v", "{\"version\":66}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        // The upgrade dialog cannot be dismissed, and no sign-in fragment is placed behind it.
        assertFalse(dialog.isCancelable());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        dialog.getDialog().findViewById(R.id.btnUpgrade).performClick();
        // The upgrade button opens the app's own store page through a market intent.
        assertEquals("market://details?id=com.zenravio.mydating",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void savedUserGoesStraightToMain()
    {
        // Both a saved user and a saved phone are set, so the start skips sign-in and finishes
        // into main without any fragment in the container.
        AppSetting.getInstance().setUser(new Gson().fromJson("{\"id\":7,\"phone\":\"5550100\",\"name\":\"Ann\"}", User.class));
        AppSetting.getInstance().setPhone("5550100");
        answer("GET /v", "{\"version\":65}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
