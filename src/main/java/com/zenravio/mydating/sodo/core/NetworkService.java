/*
 * Static facade over one shared Retrofit instance. init() must run first, since every other method
 * dereferences the static field and throws NullPointerException while it is null. Each method
 * creates a service proxy from a request interface, builds the call with the given arguments and
 * enqueues it, so it returns at once and the result or failure arrives later through the caller's
 * Callback. Nothing is cached between calls: retrofit.create runs again on each request.
 */
package com.zenravio.mydating.sodo.core;

import com.zenravio.mydating.sodo.common.entity.NotiRegistrationBody;
import com.zenravio.mydating.sodo.core.network.frequency.FrequencyRequestInterface;
import com.zenravio.mydating.sodo.core.network.frequency.FrequencyResponse;
import com.zenravio.mydating.sodo.core.network.province.ProvinceRequestInterface;
import com.zenravio.mydating.sodo.core.network.province.ProvinceResponse;
import com.zenravio.mydating.sodo.core.network.regisnoti.NotifyRegistrationInterface;
import com.zenravio.mydating.sodo.core.network.regisnoti.NotifyRegistrationResponse;
import com.zenravio.mydating.sodo.core.network.soicau.SoicauRequest;
import com.zenravio.mydating.sodo.core.network.soicau.SoicauResponse;
import com.zenravio.mydating.sodo.core.network.statissticyear.StatisticYearRequest;
import com.zenravio.mydating.sodo.core.network.statissticyear.StatisticYearRequestResponse;
import com.zenravio.mydating.sodo.core.network.statisticXSMB.StatisticByLocationInterface;
import com.zenravio.mydating.sodo.core.network.statisticXSMB.StatisticByLocationResponse;
import com.zenravio.mydating.sodo.core.network.tabreport.ReportRequestInterface;
import com.zenravio.mydating.sodo.core.network.tabreport.ReportRequestResponse;
import com.zenravio.mydating.sodo.core.network.tabxoso.CheckRealtimeResponse;
import com.zenravio.mydating.sodo.core.network.tabxoso.XoSoRequestInterface;
import com.zenravio.mydating.sodo.core.network.tabxoso.XoSoResponse;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class NetworkService {
    /**
     * Set only by init(); a later init() affects calls made afterwards, not ones already enqueued.
     */
    private static Retrofit retrofit;

    /**
     * Must run before any request method, since none of them checks for null.
     */
    public static void init(Retrofit retrofit) {
        NetworkService.retrofit = retrofit;
    }

    /**
     * Forwards date as given; its format is left to the request interface and the server.
     */
    public static void getXoSoData(Callback<XoSoResponse> callback, String date) {
        retrofit.create(XoSoRequestInterface.class).getXoSoData(date).enqueue(callback);
    }

    /**
     * turnLimit is passed as a string with no range check.
     */
    public static void getReportData(Callback<ReportRequestResponse> callback, String turnLimit) {
        retrofit.create(ReportRequestInterface.class).getReportData(turnLimit).enqueue(callback);
    }

    /**
     * Shares its response type with getXoSoDataByDate and differs only in that method's extra
     * dayOfWeek filter.
     */
    public static void getXoSoDataByLocation(Callback<StatisticByLocationResponse> callback, String location,
                                             String fromDate, String toDate) {
        retrofit.create(StatisticByLocationInterface.class).getXoSoDataByLocation(location, fromDate, toDate).enqueue(callback);
    }

    public static void getXoSoDataByDate(Callback<StatisticByLocationResponse> callback, String location,
                                         String fromDate, String toDate, String dayOfWeek) {
        retrofit.create(StatisticByLocationInterface.class).getXoSoDataByDate(location, fromDate, toDate, dayOfWeek).enqueue(callback);
    }

    /**
     * year goes through as a string, unparsed and unchecked.
     */
    public static void getReportYear(Callback<StatisticYearRequestResponse> callback, String year) {
        retrofit.create(StatisticYearRequest.class).getReportYear(year).enqueue(callback);
    }

    /**
     * All five strings are forwarded in order, so page and count arithmetic is the caller's job.
     */
    public static void getFrequency(Callback<FrequencyResponse> callback, String provinceCode,
                                    String startDay, String numberOfDay,
                                    String page, String count) {
        retrofit.create(FrequencyRequestInterface.class).getFrequency(provinceCode, startDay, numberOfDay, page, count).enqueue(callback);
    }

    public static void getSoicauData(Callback<SoicauResponse> callback, String date) {
        retrofit.create(SoicauRequest.class).getData(date).enqueue(callback);
    }

    public static void getProvinces(Callback<ProvinceResponse> callback) {
        retrofit.create(ProvinceRequestInterface.class).getProvince().enqueue(callback);
    }

    /**
     * Shares interface, body type and response type with unSubscribeNotification; only the
     * interface method called differs.
     */
    public static void registerNotification(Callback<NotifyRegistrationResponse> callback, NotiRegistrationBody body) {
        retrofit.create(NotifyRegistrationInterface.class).registerNotification(body).enqueue(callback);
    }

    public static void unSubscribeNotification(Callback<NotifyRegistrationResponse> callback, NotiRegistrationBody body) {
        retrofit.create(NotifyRegistrationInterface.class).unSubscribeNotification(body).enqueue(callback);
    }

    /**
     * Uses the same interface as getXoSoData but sends no arguments.
     */
    public static void checkRealtime(Callback<CheckRealtimeResponse> callback) {
        retrofit.create(XoSoRequestInterface.class).checkRealtime().enqueue(callback);
    }
}
