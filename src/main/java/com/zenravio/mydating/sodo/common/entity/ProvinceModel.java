package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One province of the province list: its code (e.g. "MB_TD") and its display name.
 */
public class ProvinceModel {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
