package com.zenravio.mydating.sodo.interfaces;

/**
 * Notifies when a menu item is selected.
 */
public interface MenuSelectedItem {
    /**
     * Receives the position of the selected menu item.
     */
    void onItemMenuSelect(int position);
}
