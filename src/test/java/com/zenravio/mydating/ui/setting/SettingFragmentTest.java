/*
 * Robolectric tests for the settings screen, which openSettings reaches by starting the signed-in
 * main screen and tapping the second entry of its list. The credits section folds open and shut,
 * and the rating link opens the app's store page. The dark-mode switch changes the stored setting
 * at once, and confirming its dialog recreates the main screen in the light theme. Deleting the
 * account logs out and clears the stored user, whether the logout reply is 200 or 401.
 */
package com.zenravio.mydating.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.main.MainFragment;
import com.zenravio.mydating.ui.main.SignedInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends SignedInTest
{
    /**
     * Taps the row at index 1 of R.id.list, then waits for the dark-mode switch, which shows that
     * settings are on screen.
     */
    private MainActivity openSettings()
    {
        MainActivity activity = start().get();
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(1).performClick();
        waitFor(() -> activity.findViewById(R.id.spwitch) != null);
        return activity;
    }

    @Test
    public void creditsFoldAndRatingOpensStore()
    {
        // The credits start hidden, and each tap on their header toggles them.
        MainActivity activity = openSettings();
        View credits = activity.findViewById(R.id.llCredit);
        assertEquals(View.GONE, credits.getVisibility());
        activity.findViewById(R.id.flCredit).performClick();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, credits.getVisibility());
        activity.findViewById(R.id.flCredit).performClick();
        waitFor(() -> true);
        assertEquals(View.GONE, credits.getVisibility());

        activity.findViewById(R.id.tvRating).performClick();
        waitFor(() -> true);
        // The rating link uses the market scheme with the app's package id.
        assertEquals("market://details?id=com.zenravio.mydating", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void darkModeSwitchRecreatesInTheOtherTheme()
    {
        MainActivity activity = openSettings();
        Switch dark = activity.findViewById(R.id.spwitch);
        // The switch starts checked, so dark mode is on when the test begins.
        assertTrue(dark.isChecked());
        dark.performClick();
        waitFor(() -> true);
        // The setting flips on the tap, before the dialog is confirmed.
        assertFalse(AppSetting.getInstance().isDarkMode());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a MainActivity other than the old one is current, proving the screen was
        // recreated.
        waitFor(() -> App.getActivity() != activity && App.getActivity() instanceof MainActivity);

        MainActivity light = (MainActivity) App.getActivity();
        waitFor(() -> light.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertNotSame(activity, light);
        // In the light theme, the toolbar takes colorPrimary.
        assertEquals(light.getColor(R.color.colorPrimary), ((ColorDrawable) light.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    /** The account is deleted: the user is logged out and the local data cleared, even when the logout that follows fails. */
    @Test
    public void deleteAccountLogsOutAndClears()
    {
        // One pass gets a 200 logout and the other a 401 with an error body; the outcome must be
        // the same.
        for (int logout : new int[]{200, 401})
        {
            MainActivity activity = openSettings();
            answer("DELETE /users/account", "{\"message\":\"Deleted\"}");
            answer("POST /users/logout", logout, logout == 200 ? "{\"message\":\"Logged out\"}" : "{\"err\":\"invalid token\"}");
            // Requests pile up across passes, so the count is taken before each delete.
            int asked = asked("POST /users/logout").size();
            activity.findViewById(R.id.tvDelete).performClick();
            waitFor(() -> true);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(activity::isFinishing);
            // Exactly one more logout per delete.
            assertEquals(asked + 1, asked("POST /users/logout").size());
            assertNull(AppSetting.getInstance().getUser());
        }
        // One delete per pass, two in all.
        assertEquals(2, asked("DELETE /users/account").size());
    }
}
