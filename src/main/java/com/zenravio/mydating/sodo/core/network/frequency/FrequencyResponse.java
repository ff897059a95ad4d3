/*
 * Response body for the frequency request: the shared BaseResponse fields plus a single
 * FrequencyData under "data".
 */
package com.zenravio.mydating.sodo.core.network.frequency;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;
import com.zenravio.mydating.sodo.common.entity.FrequencyData;

public class FrequencyResponse extends BaseResponse{

    @SerializedName("data")
    private FrequencyData data;

    public FrequencyData getData() {
        return data;
    }
}
