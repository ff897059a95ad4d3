/*
 * Builds the Retrofit client used for the API and keeps it in a lazily created singleton. Every
 * call passes through CustomInterceptor, which sets JSON headers and attaches the stored access
 * token as x-access-token. If the token's creation time plus its expiry value has passed, the
 * interceptor first calls refreshToken synchronously on the same thread. refreshToken posts to the
 * validate endpoint and writes the new user and token fields into AppSetting. Each response body
 * is then read fully and rebuilt by processResponse before Retrofit sees it.
 */
package com.zenravio.mydating.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.api.request.PhoneBody;
import com.zenravio.mydating.model.api.response.UserResponse;
import com.zenravio.mydating.utils.DateUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitAPIService
{
    private APIService mService;
    private static RetrofitAPIService mInstance;

    /**
     * Created on first use, and later calls return the same instance, so all callers share one
     * OkHttp client and interceptor chain.
     */
    public static RetrofitAPIService getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new RetrofitAPIService();
        }

        return mInstance;
    }

    private RetrofitAPIService()
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        // CustomInterceptor is added before logging, so the logged request already carries the
        // headers and token it adds. Only the connect timeout is raised, to one minute, and the
        // read and write timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CustomInterceptor())
                .addInterceptor(logging)
                .connectTimeout(1, TimeUnit.MINUTES)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppSettingConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        mService = retrofit.create(APIService.class);
    }

    public class CustomInterceptor implements Interceptor
    {
        @Override
        public Response intercept(Chain chain) throws IOException
        {
            // The rebuilt request uses header() for Accept and Content-Type, which replaces any
            // value already present instead of appending a second one.
            Request originalRequest = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json");

            String accessToken = AppSetting.getInstance().getToken();
            String tokenCreated = AppSetting.getInstance().getTokenCreated();
            int tokenExpired = AppSetting.getInstance().getTokenExpired();

            if (accessToken != null)
            {
                // The deadline is the parsed creation time in milliseconds plus the stored
                // tokenExpired value, added as-is. For example, a creation time of 1,000,000 ms
                // with tokenExpired 3600 gives 1,003,600, and any current time at or past that
                // triggers a refresh.
                Date date = DateUtils.dateFromStringUTC(tokenCreated, DateUtils.DATE_TIME_SERVER_FORMAT_2);
                long tokenExpiredTime = date.getTime();
                long tokenTime = tokenExpiredTime + tokenExpired;
                if (tokenTime <= new Date().getTime())
                {
                    // The refresh runs inside the interceptor, so the original request waits for
                    // it. On success the newly stored token is sent, and on failure the old token
                    // is sent unchanged.
                    if (refreshToken(AppSettingConstants.BASE_URL))
                    {
                        requestBuilder.addHeader("x-access-token", AppSetting.getInstance().getToken());
                        Log.d(getClass().getSimpleName(), "intercept: refresh token ");
                    }
                    else
                    {
                        requestBuilder.addHeader("x-access-token", accessToken);
                    }
                }
                else
                {
                    requestBuilder.addHeader("x-access-token", accessToken);
                }
            }

            // Every response, success or error status alike, goes through processResponse before
            // it reaches Retrofit.
            return processResponse(chain.proceed(requestBuilder.build()));
        }
    }

    public APIService getService()
    {
        return mService;
    }

    /**
     * Posts the current user's phone, the stored id and a language flag as JSON to BASE_URL +
     * "validate". The flag is 0 when the lang string is "vi" and 1 otherwise. It uses
     * HttpURLConnection, so this request does not pass through CustomInterceptor. On HTTP 200 it
     * parses a UserResponse and stores user, token, token_created and expired in AppSetting. Any
     * other status returns false, and so does any exception, including one from a null stored
     * user.
     */
    public static boolean refreshToken(String mEndpoint)
    {
        try
        {
            URL url = new URL(mEndpoint + "validate");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setUseCaches(false);

            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            Gson gson = new Gson();
            String json = gson.toJson(
                    new PhoneBody(AppSetting.getInstance().getUser().getPhone(),
                            AppSetting.getInstance().getId(),
                            App.getContext().getString(R.string.lang).equals("vi") ? 0 : 1));

            wr.writeBytes(json);
            wr.flush();
            wr.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                StringBuffer stringBuffer = new StringBuffer();
                // The body is read line by line and joined without line breaks before being parsed
                // as JSON.
                try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream())))
                {
                    String line;
                    while ((line = in.readLine()) != null)
                    {
                        stringBuffer.append(line);
                    }
                }
                finally
                {
                    conn.disconnect();
                }

                UserResponse userResponse = gson.fromJson(stringBuffer.toString(), UserResponse.class);
                AppSetting.getInstance().setUser(userResponse.user);
                AppSetting.getInstance().setToken(userResponse.token);
                AppSetting.getInstance().setTokenCreated(userResponse.token_created);
                AppSetting.getInstance().setTokenExpired(userResponse.expired);

                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the whole body into a string, which consumes the original body. It then rebuilds the
     * response with a new body of that text, typed application/json whatever the server declared.
     * If reading throws, the original response object is returned.
     */
    public static Response processResponse(Response response)
    {
        try
        {
            String res = response.body().string();
            Response.Builder newResponse = response.newBuilder();
            MediaType contentType = MediaType.parse("application/json");
            newResponse.body(ResponseBody.create(contentType, res));
            return newResponse.build();
        }
        catch (Exception exception)
        {
            Log.d("TAG", "processResponse: " + exception.toString());
            return response;
        }
    }
}
