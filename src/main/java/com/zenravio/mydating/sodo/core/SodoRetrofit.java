package com.zenravio.mydating.sodo.core;

import com.zenravio.mydating.sodo.common.constant.ConstantValue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that NetworkService.init takes. The request interfaces use absolute URLs;
 * when the "sodo.server" system property is set (e.g. "http://127.0.0.1:8081"), every request
 * goes to its scheme, host and port instead. Callbacks run on the main thread.
 */
public class SodoRetrofit {

    public static Retrofit create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ConstantValue.TIME_OUT_REQUEST, TimeUnit.SECONDS)
                .readTimeout(ConstantValue.TIME_OUT_REQUEST, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl server = HttpUrl.parse(System.getProperty("sodo.server", ""));
                    if (server != null) {
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl("https://lottery-api.example/")
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
