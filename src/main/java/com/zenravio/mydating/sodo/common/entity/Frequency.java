/*
 * Holds one frequency record parsed by Gson: the JSON key date_format lands in date, frequency in
 * frequencyNumber and special in special, with plain getters and setters and no checks on any
 * value.
 */
package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Frequency {
    @SerializedName("date_format")
    private String date;
    @SerializedName("frequency")
    private List<String> frequencyNumber;
    @SerializedName("special")
    private String special;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here; it is null when the JSON
     * had no frequency key, since the field has no default.
     */
    public List<String> getFrequencyNumber() {
        return frequencyNumber;
    }

    public void setFrequencyNumber(List<String> frequencyNumber) {
        this.frequencyNumber = frequencyNumber;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
