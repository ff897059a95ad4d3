/*
 * API response carrying one integer notification setting value.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class SettingResponse extends BaseResponse {
    @Expose
    public int setting_notification;
}
