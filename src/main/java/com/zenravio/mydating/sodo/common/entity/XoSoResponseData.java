/*
 * Gson model of one draw result for a province: a location code, province code and names, an int
 * date and the result strings exposed as getKetQua(). The raw location string has no getter and is
 * read only through getLocationType(). With no setters, every value stays as parsed.
 */
package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.enums.XoSoType;

import java.util.List;

public class XoSoResponseData {
    @SerializedName("location")
    private String location;
    @SerializedName("locationName")
    private String locationName;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceName")
    private String provinceName;
    /**
     * An int, so a missing date key leaves it 0.
     */
    @SerializedName("date")
    private int date;
    @SerializedName("data")
    private List<String> ketQua;

    /**
     * "MN" gives MIEN_NAM, "MT" gives MIEN_TRUNG, and anything else, including null or lowercase
     * "mn", falls back to MIEN_BAC; equals is called on the literal, so a null location does not
     * throw.
     */
    public XoSoType getLocationType() {
        return "MN".equals(location) ? XoSoType.MIEN_NAM : "MT".equals(location) ? XoSoType.MIEN_TRUNG : XoSoType.MIEN_BAC;
    }

    public String getLocationName() {
        return locationName;
    }

    public List<String> getKetQua() {
        return ketQua;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return province;
    }

    public int getDate() {
        return date;
    }
}
