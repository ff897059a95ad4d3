/*
 * Retrofit endpoint for paged frequency statistics; the absolute URL in the annotation overrides
 * any base URL configured on the Retrofit instance.
 */
package com.zenravio.mydating.sodo.core.network.frequency;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FrequencyRequestInterface {

    @GET("https://lottery-api.example/api/frequency_statistics")
    Call<FrequencyResponse> getFrequency(@Query("province_code") String provinceCode,
                                         @Query("start_day") String startDay,
                                         @Query("number_of_day") String numberOfDay,
                                         @Query("page") String page,
                                         @Query("count") String count);
}
