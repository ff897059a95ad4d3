/*
 * Response for notification registration and decline.
 */
package com.zenravio.mydating.sodo.core.network.regisnoti;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;

public class NotifyRegistrationResponse extends BaseResponse {

    /**
     * The JSON "data" value is read as a boolean success flag and stays false when absent.
     */
    @SerializedName("data")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
