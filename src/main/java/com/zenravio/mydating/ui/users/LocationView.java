/*
 * Callbacks for address lookup results, lookup errors and a finished location update.
 */
package com.zenravio.mydating.ui.users;

public interface LocationView {
    void onGetCityError(String msg);
    void onGetCityAdress(String address);
    void onLocationUpdate();
}
