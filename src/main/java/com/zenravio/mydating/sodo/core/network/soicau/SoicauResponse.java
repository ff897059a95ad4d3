/*
 * Gson fills SoicauData from the response's "data" object, taking its three string arrays from the
 * keys cau_db, cau_lt_xien and tk_gdb.
 */
package com.zenravio.mydating.sodo.core.network.soicau;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;

/**
 * The three soi cau tables, each in the cell order that TableSoicauLayout.bindData fills.
 */
public class SoicauResponse extends BaseResponse {

    /**
     * Null when the body has no "data" key.
     */
    @SerializedName("data")
    private SoicauData data;

    public SoicauData getData() {
        return data;
    }

    /**
     * Each array is null when its key is missing from the body, so a caller must check before
     * binding it.
     */
    public static class SoicauData {
        @SerializedName("cau_db")
        private String[] cauDB;
        @SerializedName("cau_lt_xien")
        private String[] cauLtXien;
        @SerializedName("tk_gdb")
        private String[] tkGDB;

        public String[] getCauDB() {
            return cauDB;
        }

        public String[] getCauLtXien() {
            return cauLtXien;
        }

        public String[] getTkGDB() {
            return tkGDB;
        }
    }
}
