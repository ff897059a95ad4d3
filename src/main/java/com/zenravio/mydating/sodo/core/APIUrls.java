/*
 * Builds each REST endpoint as BASE_URL plus a path, so changing BASE_URL moves all of them at
 * once; SOCKET_URI instead hangs off SOURCE_URL, the same host without the api/ segment.
 */
package com.zenravio.mydating.sodo.core;

public class APIUrls {

    /**
     * Ends with a slash, so each path below is appended without one; dropping it would glue the
     * last segment onto the path.
     */
    private static final String BASE_URL = "https://results.example/api/";
    private static final String SOURCE_URL = "https://results.example/";

    public static final String TAB_XOSO = BASE_URL + "lottery";

    public static final String TAB_REPORT = BASE_URL + "quick_statistic";

    public static final String STATISTIC_BY_LOCATION = BASE_URL + "statistic_by_location_2";

    public static final String FREQUENCY = BASE_URL + "frequency_statistics";

    public static final String STATISTIC_YEAR = BASE_URL + "statistic_year";

    public static final String SEARCH = BASE_URL + "soicau";

    public static final String PROVINCE = BASE_URL + "province";

    public static final String NOTIFY_REGISTRATION = BASE_URL + "notification_registration";

    public static final String NOTIFY_UNSUBSCRIBE = BASE_URL + "notification_decline";

    public static final String CHECK_REALTIME = BASE_URL + "check_realtime";

    /**
     * Only constant built from SOURCE_URL rather than BASE_URL.
     */
    public static final String SOCKET_URI = SOURCE_URL + "lottery";
}
