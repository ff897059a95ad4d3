/*
 * Retrofit endpoints for the results tab: one fetches results for a date, the other asks whether
 * results are currently being published live.
 */
package com.zenravio.mydating.sodo.core.network.tabxoso;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XoSoRequestInterface {

    @GET("https://lottery-api.example/api/lottery")
    Call<XoSoResponse> getXoSoData(@Query("date") String date);

    @GET("https://lottery-api.example/api/check_realtime")
    Call<CheckRealtimeResponse> checkRealtime();

}
