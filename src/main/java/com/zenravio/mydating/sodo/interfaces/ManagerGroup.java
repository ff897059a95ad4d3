package com.zenravio.mydating.sodo.interfaces;

/**
 * ManagerGroup provides an entry to all other managers.
 */
public interface ManagerGroup {
    /**
     * This is the only manager exposed, so network status is reached through it.
     */
    NetworkManager getNetworkManager();
}
