/*
 * Holds one broadcast action name used to force a UI update.
 */
package com.zenravio.mydating.sodo.common.constant;

public final class IntentAction {
    public static final String FORCE_UPDATE_UI = "com.lotoloto.xoso.FORCE_UPDATE_UI";
}
