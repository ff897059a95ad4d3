/*
 * Integer codes identifying network state change and data reset events.
 */
package com.zenravio.mydating.sodo.common.constant;

public final class ManagerEvent {
    public static final int ON_CHANGED_NETWORK_STATE = 301;
    public  static final int ON_RESET_DATA = 1602;
}
