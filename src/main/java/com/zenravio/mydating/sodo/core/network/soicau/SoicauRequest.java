/*
 * Retrofit endpoint that fetches one day's data, chosen by the "date" query string.
 */
package com.zenravio.mydating.sodo.core.network.soicau;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SoicauRequest {

    @GET("https://lottery-api.example/api/soicau")
    Call<SoicauResponse> getData(@Query("date") String date);
}
