package com.zenravio.mydating.sodo.interfaces;

import android.content.Context;

/**
 * This interface provides methods to query the network status.
 */
public interface NetworkManager {
    /**
     * This method checks if the device is connected to a network
     *
     * @return true if connected, false otherwise
     */

    boolean isNetworkConnected();

    /**
     * Receives the Android context and the event manager this manager works with.
     */
    void initialize(Context context, ApplicationEventManager eventManager);

}
