package com.zenravio.mydating.api;

public interface AppSettingConstants {

    String BASE_URL = "http://203.0.113.10:8000/";
    int SIZE = 20;
    int PAGE_SIZE = 20;
}
