/*
 * Retrofit endpoint for yearly statistics; the year goes as a string query parameter.
 */
package com.zenravio.mydating.sodo.core.network.statissticyear;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatisticYearRequest {

    @GET("https://lottery-api.example/api/statistic_year")
    Call<StatisticYearRequestResponse> getReportYear(@Query("year") String year);
}
