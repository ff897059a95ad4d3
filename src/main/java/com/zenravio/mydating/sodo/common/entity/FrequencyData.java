package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" of frequency_statistics: one row per draw date.
 */
public class FrequencyData {
    @SerializedName("list")
    private List<Frequency> list;

    public List<Frequency> getList() {
        return list;
    }
}
