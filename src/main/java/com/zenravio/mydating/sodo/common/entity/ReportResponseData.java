/*
 * Gson model holding four ReportItem lists read from the keys most_shown_set, least_shown_set,
 * lo_khan and lo_roi, with getters only. Each list starts null and stays null when its key is
 * missing from the JSON, so callers must check every getter's result before iterating.
 */
package com.zenravio.mydating.sodo.common.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportResponseData {
    @SerializedName("most_shown_set")
    @Expose
    private List<ReportItem> mostShownSet = null;
    @SerializedName("least_shown_set")
    @Expose
    private List<ReportItem> leastShownSet = null;
    @SerializedName("lo_khan")
    @Expose
    private List<ReportItem> loKhan = null;
    @SerializedName("lo_roi")
    @Expose
    private List<ReportItem> loRoi = null;

    /**
     * Reads field mostShownSet, which is filled from most_shown_set.
     */
    public List<ReportItem> getMostShownSet() {
        return mostShownSet;
    }

    public List<ReportItem> getLeastShownSet() {
        return leastShownSet;
    }

    public List<ReportItem> getLoKhan() {
        return loKhan;
    }

    public List<ReportItem> getLoRoi() {
        return loRoi;
    }
}
