/*
 * Callback pair reporting a newly chosen SetType and a boolean volume switch.
 */
package com.zenravio.mydating.sodo.interfaces;

import com.zenravio.mydating.sodo.enums.SetType;

public interface DauDuoiInterface {
    void onChangedSet(SetType type);
    void onChangedVolume(boolean enable);
}
