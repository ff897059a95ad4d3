/*
 * Response body for yearly statistics: a list of StatisticYearItem under "data".
 */
package com.zenravio.mydating.sodo.core.network.statissticyear;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;
import com.zenravio.mydating.sodo.common.entity.StatisticYearItem;

import java.util.List;

public class StatisticYearRequestResponse extends BaseResponse {

    @SerializedName("data")
    private List<StatisticYearItem> data = null;

    public List<StatisticYearItem> getData() {
        return data;
    }
}
