/*
 * Gson model pairing a month string with its list of day strings; there are no setters, and days
 * stays null when the JSON omits it.
 */
package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticYearItem {
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("days")
    @Expose
    private List<String> days = null;


    public String getMonth() {
        return month;
    }

    public List<String> getDays() {
        return days;
    }


}
