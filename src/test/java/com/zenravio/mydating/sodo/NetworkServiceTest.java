/*
 * Checks each NetworkService call in turn against a fresh MockWebServer per test, published as the
 * sodo.server property before the calls and cleared afterwards. The call helper queues one JSON
 * answer and starts the call with a callback that stores the parsed body or the failure. It then
 * compares the recorded request path, query included, with the expected one and runs the main
 * looper until the callback has run. Each step reads one field of the parsed body, so the JSON
 * keys and the getters are checked together.
 */
package com.zenravio.mydating.sodo;

import static com.zenravio.mydating.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenravio.mydating.sodo.common.entity.NotiRegistrationBody;
import com.zenravio.mydating.sodo.core.NetworkService;
import com.zenravio.mydating.sodo.core.network.frequency.FrequencyResponse;
import com.zenravio.mydating.sodo.core.network.province.ProvinceResponse;
import com.zenravio.mydating.sodo.core.network.regisnoti.NotifyRegistrationResponse;
import com.zenravio.mydating.sodo.core.network.soicau.SoicauResponse;
import com.zenravio.mydating.sodo.core.network.statissticyear.StatisticYearRequestResponse;
import com.zenravio.mydating.sodo.core.network.statisticXSMB.StatisticByLocationResponse;
import com.zenravio.mydating.sodo.core.network.tabxoso.CheckRealtimeResponse;
import com.zenravio.mydating.sodo.core.network.tabxoso.XoSoResponse;

import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Each public call of NetworkService reaches its endpoint and parses the answer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    /**
     * Not static: each test starts its own server on a new port, unlike the single shared server
     * of AppTest.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("sodo.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so the next test publishes its own server's address.
        System.clearProperty("sodo.server");
        server.shutdown();
    }

    @Test
    public void everyCallReachesItsEndpoint() throws Exception {
        // Dates go into the query unchanged as dd-MM-yyyy strings. The inner data array of each
        // location is read back through getKetQua.
        XoSoResponse day = call("{\"date\":\"17-12-2026 19:00:00\",\"data\":[{\"location\":\"MT\",\"data\":[\"12\"]}]}",
                "/api/lottery?date=17-12-2026", c -> NetworkService.getXoSoData(c, "17-12-2026"));
        assertEquals("12", day.getData().get(0).getKetQua().get(0));
        CheckRealtimeResponse live = call("{\"data\":{\"realtime\":true,\"time\":\"17-12-2026 18:20:00\"}}",
                "/api/check_realtime", NetworkService::checkRealtime);
        assertTrue(live.getRealtimeResponse().isRealtime());
        // The by-location and by-date calls share the statistic_by_location_2 endpoint; the
        // by-date one adds day_of_week, here 2.
        StatisticByLocationResponse byLocation = call("{\"data\":[{\"province\":\"MB_TD\"}]}",
                "/api/statistic_by_location_2?location=MB&from_date=01-12-2026&to_date=07-12-2026",
                c -> NetworkService.getXoSoDataByLocation(c, "MB", "01-12-2026", "07-12-2026"));
        assertEquals("MB_TD", byLocation.getData().get(0).getProvinceCode());
        // The explicit type argument fixes T, because no assignment does so here and the result is
        // discarded.
        this.<StatisticByLocationResponse>call("{\"data\":[]}", "/api/statistic_by_location_2?location=MN&from_date=01-12-2026&to_date=31-12-2026&day_of_week=2",
                c -> NetworkService.getXoSoDataByDate(c, "MN", "01-12-2026", "31-12-2026", "2"));
        // The arguments map in order to province_code, start_day, number_of_day, page and count,
        // as the expected path shows.
        FrequencyResponse frequency = call("{\"data\":{\"list\":[{\"date_format\":\"07/12/2026\",\"frequency\":[\"1\"],\"special\":\"12345\"}]}}",
                "/api/frequency_statistics?province_code=MB_TD&start_day=07-12-2026&number_of_day=30&page=1&count=10",
                c -> NetworkService.getFrequency(c, "MB_TD", "07-12-2026", "30", "1", "10"));
        assertEquals("12345", frequency.getData().getList().get(0).getSpecial());
        StatisticYearRequestResponse year = call("{\"data\":[{\"month\":\"1\",\"days\":[\"12345\"]}]}",
                "/api/statistic_year?year=2026", c -> NetworkService.getReportYear(c, "2026"));
        assertEquals("12345", year.getData().get(0).getDays().get(0));
        SoicauResponse soicau = call("{\"data\":{\"cau_db\":[\"12\",\"3\"],\"cau_lt_xien\":[],\"tk_gdb\":[]}}",
                "/api/soicau?date=07-12-2026", c -> NetworkService.getSoicauData(c, "07-12-2026"));
        // cau_db is parsed into an array; index 1 is its second value, 3.
        assertEquals("3", soicau.getData().getCauDB()[1]);
        ProvinceResponse provinces = call("{\"data\":[{\"code\":\"MT_H\",\"name\":\"Hue\"}]}",
                "/api/province", NetworkService::getProvinces);
        assertEquals("Hue", provinces.getData().get(0).getName());
        // One body serves both register and decline. Only each call's path is compared, and the
        // decline's result is not read.
        NotiRegistrationBody body = new NotiRegistrationBody("token-1", "MN");
        NotifyRegistrationResponse registered = call("{\"data\":true}", "/api/notification_registration",
                c -> NetworkService.registerNotification(c, body));
        assertTrue(registered.isSuccess());
        this.<NotifyRegistrationResponse>call("{\"data\":true}", "/api/notification_decline", c -> NetworkService.unSubscribeNotification(c, body));
    }

    /** Makes the call against an answer, checks the request's path and returns the parsed body. */
    private <T> T call(String answer, String path, Consumer<Callback<T>> call) throws Exception {
        // Exactly one answer is queued per call, so answers and calls pair up in order.
        server.enqueue(new MockResponse().setBody(answer));
        // Holds either the body or the Throwable; it is an array so the anonymous callback can
        // write to it.
        final Object[] result = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result[0] = response.body();
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result[0] = t;
            }
        });
        // Blocks until this call's request reaches the server, so the path can be compared before
        // the answer is handled.
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        // Retrofit delivers callbacks on the main looper on Android, so the looper must be run
        // here. A null body leaves the slot empty and the wait times out.
        waitFor(() -> result[0] != null);
        if (result[0] instanceof Throwable) {
            // A failure such as a parse error is rethrown with the path as its message, which
            // names the call that failed.
            throw new AssertionError(path, (Throwable) result[0]);
        }
        @SuppressWarnings("unchecked") T body = (T) result[0];
        return body;
    }
}
