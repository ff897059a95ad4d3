package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of notification_registration and notification_decline: the device's push token and the
 * region (MB, MN or MT) whose draw results it wants.
 */
public class NotiRegistrationBody {
    @SerializedName("token")
    private String token;
    @SerializedName("location")
    private String location;

    public NotiRegistrationBody(String token, String location) {
        this.token = token;
        this.location = location;
    }
}
