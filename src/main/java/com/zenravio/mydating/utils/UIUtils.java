/*
 * Stateless static helpers for toasts, network state, the store page, hiding the keyboard and
 * pixel sizes; each needs a live Context or Activity from its caller, and none keeps anything
 * between calls.
 */
package com.zenravio.mydating.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Small screen helpers shared by the activities, fragments and presenters.
 */
public class UIUtils
{
    /**
     * Short toast. Async callbacks may pass a context that is already gone, or a null message:
     * then nothing is shown.
     */
    public static void showToast(Context context, String message)
    {
        if (context == null || message == null)
        {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network, and so does having no active
        // network.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Opens this app's store page: the store app when there is one, else the web page.
     */
    public static void openAppRating(Context context)
    {
        String packageName = context.getPackageName();
        // The store scheme is tried first. FLAG_ACTIVITY_NEW_TASK lets the start work even when
        // the context passed in is not an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // No app handles the store scheme, so the same details page is opened over https with
            // the same flag; an exception from this second start goes to the caller.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }

    public static void hideKeyboard(Activity activity, View view)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // The view only supplies the window token, so any view in the focused window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth(Activity activity)
    {
        // Gives the width in pixels, not dp.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue)
    {
        // Adding 0.5 before the cast rounds a positive value to the nearest pixel; e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
