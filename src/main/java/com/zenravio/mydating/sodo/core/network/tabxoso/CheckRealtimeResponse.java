/*
 * Response for the realtime check. The payload under "data" holds a realtime flag and a time
 * string, and getTime turns that string into a Date. The string is read in "dd-MM-yyyy HH:mm:ss"
 * form in the Asia/Ho_Chi_Minh zone, whatever the device's own zone is.
 */
package com.zenravio.mydating.sodo.core.network.tabxoso;

import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.sodo.common.entity.BaseResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CheckRealtimeResponse extends BaseResponse{

    public class RealtimeResponse{

        @SerializedName(value = "realtime")
        private boolean isRealtime;

        @SerializedName(value = "time")
        private String time;

        public boolean isRealtime() {
            return isRealtime;
        }

        public Date getTime() {
            try {
                // A new formatter on every call, so the method shares no formatter state between
                // threads.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                // Fixing the zone means the same wall-clock string always maps to the same instant
                // on any device.
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
                return sdf.parse(time);
            } catch (ParseException e) {
                // On an unparseable string, the current device time is returned instead of an
                // error, so callers cannot tell a bad value from the present moment.
                return Calendar.getInstance().getTime();
            }
        }
    }

    @SerializedName(value = "data")
    private RealtimeResponse realtimeResponse;

    public RealtimeResponse getRealtimeResponse() {
        return realtimeResponse;
    }
}
