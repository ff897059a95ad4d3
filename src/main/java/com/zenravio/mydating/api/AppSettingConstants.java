package com.zenravio.mydating.api;

public interface AppSettingConstants {

    // The dating server; the Java system property mydating.server, when set, replaces it.
    String BASE_URL = System.getProperty("mydating.server", "http://203.0.113.10:8000/").replaceAll("/+$", "") + "/";
    int SIZE = 20;
    int PAGE_SIZE = 20;
}
