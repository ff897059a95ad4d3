/*
 * Callback for handling a back press; onBackPress reports a boolean result.
 */
package com.zenravio.mydating.ui.main;

public interface onBackPressListener {
    boolean onBackPress();
}
