/*
 * Publishes app-local events with LocalBroadcastManager, so only receivers registered in this
 * process see them. Each static method builds an Intent with a fixed action and sends it at once.
 */
package com.zenravio.mydating.sodo.core.manager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BroadcastManager {

    public static void sendHomeTabReselected(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event_home_tab_reselected"));
    }

    public static void sendMenuRealtimeItemSelected(Context context) {
        // Uses the same action as the home-tab reselect, so every home-tab receiver also gets this
        // event and must read the "realtime_from_menu" extra to tell the two apart.
        Intent intent = new Intent("event_home_tab_reselected");
        intent.putExtra("realtime_from_menu", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendSoiCauTabReselected(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event_soi_cau_tab_reselected"));
    }

    public static void sendReportTabReselected(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("event_report_tab_reselected"));
    }
}
