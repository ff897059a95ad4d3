/*
 * Response body for the quick report, carrying the ReportResponseData under "data" and a raw date
 * string under "date".
 */
package com.zenravio.mydating.sodo.core.network.tabreport;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;
import com.zenravio.mydating.sodo.common.entity.ReportResponseData;

public class ReportRequestResponse extends BaseResponse {

    @SerializedName("data")
    private ReportResponseData data;

    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }

    public ReportResponseData getData() {
        return data;
    }

    /**
     * Lets callers replace the deserialized data after the response arrives.
     */
    public void setData(ReportResponseData data) {
        this.data = data;
    }
}
