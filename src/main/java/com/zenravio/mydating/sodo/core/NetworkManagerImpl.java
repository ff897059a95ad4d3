/*
 * Keeps the sodo side's view of connectivity current. initialize must run first: it stores the
 * system ConnectivityManager and registers a receiver for connectivity broadcasts. Each broadcast
 * re-reads the state through isNetworkConnected and passes that boolean to the event manager.
 */
package com.zenravio.mydating.sodo.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenravio.mydating.sodo.common.constant.ManagerEvent;
import com.zenravio.mydating.sodo.interfaces.ApplicationEventManager;
import com.zenravio.mydating.sodo.interfaces.NetworkManager;

/**
 * Reads the network state from ConnectivityManager and tells the event manager's listeners
 * (ON_CHANGED_NETWORK_STATE) whenever it changes.
 */
public class NetworkManagerImpl implements NetworkManager {
    /**
     * Null until initialize runs, and isNetworkConnected relies on that to answer false.
     */
    private ConnectivityManager connectivityManager;

    @Override
    public boolean isNetworkConnected() {
        // Asked before initialize, there is no manager to query, so the answer is not connected.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network (null info) counts as disconnected, as does a network that exists but
        // is not yet connected.
        return info != null && info.isConnected();
    }

    @Override
    public void initialize(Context context, final ApplicationEventManager eventManager) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each broadcast re-reads the state through isNetworkConnected instead of using the
        // intent's extras, so listeners get the manager's current answer.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                eventManager.notifyListeners(ManagerEvent.ON_CHANGED_NETWORK_STATE, isNetworkConnected());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
