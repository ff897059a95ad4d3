/*
 * Retrofit endpoints that register or decline notifications, both posting the same
 * NotiRegistrationBody as the request body.
 */
package com.zenravio.mydating.sodo.core.network.regisnoti;

import com.zenravio.mydating.sodo.common.entity.NotiRegistrationBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotifyRegistrationInterface {
    @POST("https://lottery-api.example/api/notification_registration")
    Call<NotifyRegistrationResponse> registerNotification(@Body NotiRegistrationBody body);

    @POST("https://lottery-api.example/api/notification_decline")
    Call<NotifyRegistrationResponse> unSubscribeNotification(@Body NotiRegistrationBody body);
}
