/*
 * Callbacks through which a profile update reports its success message or its error text.
 */
package com.zenravio.mydating.ui.update;

public interface UpdateView {
    void onUpdateUserInfoSuccess(String message);
    void onError(String error);
}
