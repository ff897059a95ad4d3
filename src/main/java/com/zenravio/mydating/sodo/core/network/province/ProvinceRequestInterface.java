/*
 * Retrofit endpoint that lists provinces; it takes no parameters and uses an absolute URL.
 */
package com.zenravio.mydating.sodo.core.network.province;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProvinceRequestInterface {

    @GET("https://lottery-api.example/api/province")
    Call<ProvinceResponse> getProvince();
}
