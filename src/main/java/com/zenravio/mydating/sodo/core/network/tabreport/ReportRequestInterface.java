/*
 * Retrofit endpoint for the quick-statistic report, limited by the "turn_limit" query string.
 */
package com.zenravio.mydating.sodo.core.network.tabreport;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReportRequestInterface {

    @GET("https://lottery-api.example/api/quick_statistic")
    Call<ReportRequestResponse> getReportData(@Query("turn_limit") String turn_limit);
}
