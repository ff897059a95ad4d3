/*
 * Key strings for values passed as Intent extras between screens; each constant is the extra key
 * itself, used when putting and reading values.
 */
package com.zenravio.mydating.sodo.common.constant;

public final class IntentExtra {
    public static final String HOME_DATA = "HOME_DATA";
    public static final String LAUNCH_FROM_NOTIFICATION = "launch_from_noti";
    public static final String REALTIME_FROM_MENU = "realtime_from_menu";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String FREQUENCY_ACTIVITY_COUPLE = "frequency_couple";

}
