/*
 * Response body for results: a list of XoSoResponseData plus a "date" string exposed as a Date.
 */
package com.zenravio.mydating.sodo.core.network.tabxoso;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;
import com.zenravio.mydating.sodo.common.entity.XoSoResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class XoSoResponse extends BaseResponse {

    @SerializedName(value = "data")
    private List<XoSoResponseData> data;

    @SerializedName(value = "date")
    private String time;

    public List<XoSoResponseData> getData() {
        return data;
    }

    /**
     * Parses the "date" string as "dd-MM-yyyy HH:mm:ss" in the Asia/Ho_Chi_Minh zone. A string in
     * another shape, such as a date with no time part, raises ParseException and yields the
     * current device time.
     */
    public Date getTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
            return sdf.parse(time);
        } catch (ParseException e) {
            return Calendar.getInstance().getTime();
        }
    }

}
