/*
 * Holds the app's managers, creating a single NetworkManagerImpl at construction and returning
 * that same instance on every getNetworkManager call.
 */
package com.zenravio.mydating.sodo.core.manager;

import android.content.Context;

import com.zenravio.mydating.sodo.core.NetworkManagerImpl;
import com.zenravio.mydating.sodo.interfaces.ManagerGroup;
import com.zenravio.mydating.sodo.interfaces.NetworkManager;

public class ManagerGroupImpl implements ManagerGroup {

    private Context context = null;
    private NetworkManager networkManager = null;

    public ManagerGroupImpl(Context context) {
        this.context = context;
        // Built eagerly here, so the getter never returns null.
        networkManager = new NetworkManagerImpl();
    }

    @Override
    public NetworkManager getNetworkManager() {
        return networkManager;
    }
}
