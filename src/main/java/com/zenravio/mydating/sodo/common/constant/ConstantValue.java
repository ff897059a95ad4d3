/*
 * Global settings: a request timeout, a mutable debug flag, a device ads id and a socket event
 * name.
 */
package com.zenravio.mydating.sodo.common.constant;

public final class ConstantValue {
    public static final int TIME_OUT_REQUEST = 10;
    public static boolean ENABLE_DEBUG;
    public static String DEVICE_ADS_ID = "";

    public final class SocketValue {
        public static final String EVENT_REALTIME = "lottery_realtime";
    }
}
