/*
 * Response body for the province request, adding the province list read from the "data" key to
 * BaseResponse.
 */
package com.zenravio.mydating.sodo.core.network.province;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;
import com.zenravio.mydating.sodo.common.entity.ProvinceModel;

import java.util.List;

public class ProvinceResponse extends BaseResponse {

    @SerializedName("data")
    private List<ProvinceModel> data;

    /**
     * Null when the payload has no "data" key.
     */
    public List<ProvinceModel> getData() {
        return data;
    }
}
