/*
 * Wraps one int setting_notification value for a settings request.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingRequest implements Serializable {

    /**
     * The annotation keeps the JSON key as setting_notification even if the field is renamed.
     */
    @Expose
    @SerializedName("setting_notification")
    public int setting_notification;

    public SettingRequest(int setting_notification){
        this.setting_notification = setting_notification;
    }
}
