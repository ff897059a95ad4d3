/*
 * Event name strings for tab reselection, plus an action string naming the main activity, used as
 * Intent names.
 */
package com.zenravio.mydating.sodo.common.constant;

public final class IntentName {
    public static final String EVENT_HOME_TAB_RESELECTED = "event_home_tab_reselected";
    public static final String EVENT_REPORT_TAB_RESELECTED = "event_report_tab_reselected";
    public static final String EVENT_SOI_CAU_TAB_RESELECTED = "event_soi_cau_tab_reselected";
    public static final String MAIN_ACTIVITY = "com.lotoloto.xoso.ui.MAIN_ACTIVITY";
}
