/*
 * Read-only Gson model of a number and its frequency; with no setters both stay as parsed, and
 * frequency is a boxed Integer that can be null.
 */
package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportItem {
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("frequency")
    @Expose
    private Integer frequency;

    public String getNumber() {
        return number;
    }


    public Integer getFrequency() {
        return frequency;
    }


}
