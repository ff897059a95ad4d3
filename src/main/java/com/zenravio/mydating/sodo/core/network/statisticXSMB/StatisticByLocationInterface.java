/*
 * Two Retrofit calls against the same statistics-by-location endpoint. The second only adds a
 * "day_of_week" filter to the location and date range.
 */
package com.zenravio.mydating.sodo.core.network.statisticXSMB;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatisticByLocationInterface {
    @GET("https://lottery-api.example/api/statistic_by_location_2")
    Call<StatisticByLocationResponse> getXoSoDataByLocation(
            @Query("location") String location,
            @Query("from_date") String from_date, @Query("to_date") String to_date);

    @GET("https://lottery-api.example/api/statistic_by_location_2")
    Call<StatisticByLocationResponse> getXoSoDataByDate(
            @Query("location") String location,
            @Query("from_date") String from_date, @Query("to_date") String to_date, @Query("day_of_week") String day_of_week);
}
