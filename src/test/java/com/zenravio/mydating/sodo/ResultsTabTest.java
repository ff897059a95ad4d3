/*
 * Drives the app's results tab under Robolectric against a local MockWebServer that stands in for
 * the results server. setUp builds one canned lottery answer for a single day: one MB province,
 * two MN provinces and one MT province. Its dispatcher logs each request except quick-statistics
 * ones as method, path and body, so tests can assert requests by their index. The server URL goes
 * into the sodo.server system property before any activity is built, and tearDown clears it. The
 * view-tree walkers cells, tagged and texts read what the tab renders, while three tests exercise
 * XoSoData, XoSoAdapter and TextViewCountDown on their own.
 */
package com.zenravio.mydating.sodo;

import static com.zenravio.mydating.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.common.entity.XoSoData;
import com.zenravio.mydating.sodo.ui.adapter.DateListAdapter;
import com.zenravio.mydating.sodo.ui.adapter.XoSoAdapter;
import com.zenravio.mydating.sodo.ui.home.MainActivity;
import com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb.TextRealtime;
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewCountDown;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The results tab: results of a day per region, the set and sound buttons, the bell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ResultsTabTest {
    /**
     * Twenty-seven MB values in the order the realtime table shows them; the first, 12345, is the
     * special prize whose tail 5 gets marked, and values such as 4343 and 34343 share the last two
     * digits 43, so a head can list a tail twice.
     */
    private static final List<String> MB = Arrays.asList("12345", "54321", "11111", "22222", "30303", "31313",
            "32323", "33333", "34343", "35353", "4040", "4141", "4242", "4343", "5050", "5151", "5252", "5353",
            "5454", "5555", "606", "616", "626", "70", "71", "72", "73");
    /**
     * Eighteen values for the first MN province, special prize 100001 first and G8 value 18 last;
     * the XSMN grid shows them reversed, so 18 heads the column.
     */
    private static final List<String> MN1 = Arrays.asList("100001", "10002", "10003", "10004", "10005", "10006",
            "10007", "10008", "10009", "10010", "10011", "10012", "1013", "1014", "1015", "1016", "117", "18");
    /**
     * Same shape for the second MN province; setUp also reuses it as the data of the MT province,
     * Hue.
     */
    private static final List<String> MN2 = Arrays.asList("200001", "20002", "20003", "20004", "20005", "20006",
            "20007", "20008", "20009", "20010", "20011", "20012", "2013", "2014", "2015", "2016", "217", "28");

    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server and an empty
     * request log.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Each entry is "METHOD path body"; a GET has an empty body, which leaves the trailing space
     * the assertions expect.
     */
    private final List<String> requests = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every item is built by item, which writes the values as a JSON string array in list
        // order.
        final String answer = "{\"date\":\"17-12-2026 19:00:00\",\"data\":["
                + item("MB", "MB_TD", "Thu Do", MB) + "," + item("MN", "MN_HCM", "Ho Chi Minh", MN1) + ","
                + item("MN", "MN_DT", "Dong Thap", MN2) + "," + item("MT", "MT_H", "Hue", MN2) + "]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Quick-statistics calls stay out of the log so they cannot shift the indices the
                // tests assert on, where index 0 is the first lottery GET.
                if (!request.getPath().startsWith("/api/quick_statistic")) {
                    requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                }
                // Every lottery path gets the same day's answer whatever date it asks for; all
                // other paths, such as the notification calls, get a bare success body.
                return new MockResponse().setBody(request.getPath().startsWith("/api/lottery") ? answer : "{\"data\":true}");
            }
        });
        server.start();
        // The tests expect the app to send its requests to this URL, which is the server root
        // because url is given "/".
        System.setProperty("sodo.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that no later test sees the address of a server that has been shut down.
        System.clearProperty("sodo.server");
        server.shutdown();
    }

    @Test
    public void pickingADayShowsItsResultsPerRegion() throws Exception {
        start();
        RecyclerView dates = activity.findViewById(R.id.date_list_recyclerview);
        DateListAdapter dateAdapter = (DateListAdapter) dates.getAdapter();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // The first request must ask for the date the date strip has selected at start, formatted
        // dd-MM-yyyy with US digits.
        assertEquals("GET /api/lottery?date=" + format.format(dateAdapter.mData.get(dateAdapter.indexSelected)) + " ",
                requests.get(0));

        // With no set button pressed, the realtime table shows the full MB values in list order.
        assertEquals(MB, cells(activity.findViewById(R.id.xoso_xsmbLayout_realtime)));
        // head-tail table: head 4 lists the tails of 40, 41, 42, 43, 43, 45 (the special prize, whose 5 is marked)
        List<TextView> headTail = tagged(activity.findViewById(R.id.xoso_xsmbDauduoiLayout));
        // Tagged cells alternate per digit: index 2k lists head k's tails and 2k+1 tail k's heads,
        // so 8 is head 4 and 9 is tail 4, whose only head is 5, from 5454.
        assertEquals("0,1,2,3,3,5", headTail.get(8).getText().toString());
        Spanned marked = (Spanned) headTail.get(8).getText();
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        // Offset 10 is the last character of "0,1,2,3,3,5", the 5 taken from the special prize
        // 12345.
        assertEquals(10, marked.getSpanStart(span));
        assertEquals("5", headTail.get(9).getText().toString());
        // XSMN: one column per province, headed by its name, G8 first and the special prize last
        List<String> xsmn = texts(activity.findViewById(R.id.xoso_xsmnLayout));
        // Each name is followed by its province code; rows then alternate province by province, so
        // G8 reads 18, 28 and G7 reads 117, 217.
        assertEquals(Arrays.asList("Ho Chi Minh", "MN_HCM", "Dong Thap", "MN_DT", "18", "28", "117", "217"),
                xsmn.subList(xsmn.indexOf("Ho Chi Minh"), xsmn.indexOf("Ho Chi Minh") + 8));
        assertTrue(xsmn.containsAll(Arrays.asList("100001", "200001")));
        // The MT province only has to add its region label to the result list; its values are not
        // checked.
        assertTrue(texts(activity.findViewById(R.id.xoso_recyclerview)).contains(activity.getString(R.string.label_xsmt)));

        // Clicking the fourth date cell must issue a second lottery GET, this time for that cell's
        // date.
        dates.getChildAt(3).performClick();
        waitFor(() -> requests.size() == 2);
        assertEquals("GET /api/lottery?date=" + format.format(dateAdapter.mData.get(3)) + " ", requests.get(1));
    }

    @Test
    public void setButtonsFilterTheNumbersAndSoundKeepsItsState() throws Exception {
        start();
        // The two-number set cuts each MB value to its last two digits, so 12345, 54321 and 11111
        // become 45, 21 and 11.
        activity.findViewById(R.id.header_dauduoi_2so).performClick();
        // Runs the main-looper work that the click queued, so the table is redrawn before it is
        // read.
        idle();
        assertEquals(Arrays.asList("45", "21", "11"), cells(activity.findViewById(R.id.xoso_xsmbLayout_realtime)).subList(0, 3));
        // The pressed set button turns white, and the ALL button must not be white at the same
        // time.
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.header_dauduoi_2so)).getCurrentTextColor());
        assertTrue(Color.WHITE != ((TextView) activity.findViewById(R.id.header_dauduoi_all)).getCurrentTextColor());

        // Sound is toggled once before the set changes; the label check below shows that the
        // redraw for three numbers keeps that state.
        activity.findViewById(R.id.header_dauduoi_volume).performClick();
        activity.findViewById(R.id.header_dauduoi_3so).performClick();
        idle();
        assertEquals(Arrays.asList("345", "321", "111"), cells(activity.findViewById(R.id.xoso_xsmbLayout_realtime)).subList(0, 3));
        assertEquals(activity.getString(R.string.label_turn_on_volume),
                ((TextView) activity.findViewById(R.id.header_dauduoi_volume)).getText().toString());
    }

    @Test
    public void bellRegistersAndDeclinesTheRegionsNotifications() throws Exception {
        // The registration body must carry this token; commit writes it synchronously, so it is
        // stored before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("notification_token", "token-1").commit();
        start();
        activity.findViewById(R.id.xsmb_notify_button).performClick();
        // Full alpha marks the region as registered, and waiting for it lets the POST complete
        // first.
        waitFor(() -> activity.findViewById(R.id.xsmb_notify_button).getAlpha() == 1f);
        // Index 1, because index 0 is the lottery GET made at start.
        assertEquals("POST /api/notification_registration {\"token\":\"token-1\",\"location\":\"MB\"}", requests.get(1));
        assertEquals(1f, activity.findViewById(R.id.xsmb_notify_button).getAlpha(), 0f);

        // A second click on the bright bell must decline rather than register again, and it dims
        // the bell.
        activity.findViewById(R.id.xsmb_notify_button).performClick();
        waitFor(() -> activity.findViewById(R.id.xsmb_notify_button).getAlpha() < 1f);
        assertEquals("POST /api/notification_decline {\"token\":\"token-1\",\"location\":\"MB\"}", requests.get(2));
        assertTrue(activity.findViewById(R.id.xsmb_notify_button).getAlpha() < 1f);
    }

    @Test
    public void onlyTodaysDateIsToday() {
        // Only the date is set: the current moment counts as today, and the same moment a year
        // earlier does not.
        XoSoData data = new XoSoData();
        Calendar day = Calendar.getInstance();
        data.setDate(day.getTime());
        assertTrue(data.isToday());
        day.add(Calendar.YEAR, -1);
        data.setDate(day.getTime());
        assertFalse(data.isToday());
    }

    @Test
    public void adRowOfTheResultListGetsARow() {
        // A bare AppCompatActivity hosts the list, so none of MainActivity's setup takes part.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        // A list whose only row type is ADS, built with an empty XoSoData and a null last
        // argument, must still produce one row view.
        rows.setAdapter(new XoSoAdapter(host, new XoSoData(), Arrays.asList(XoSoAdapter.XosoItemType.ADS), null));
        host.setContentView(rows);
        idle();
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void countdownIsReplacedBySetAgainAndStopsWhileDetached() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextViewCountDown countDown = new TextViewCountDown(host);
        host.setContentView(countDown);
        List<String> told = new ArrayList<>();
        // If it were still armed, the 3 s countdown would fire within the 5 s idle below; the 60 s
        // countdown set right after must replace it.
        countDown.setCountDown(3000, () -> told.add("first"));
        countDown.setCountDown(60000, () -> told.add("second"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Collections.emptyList(), told);

        ((ViewGroup) countDown.getParent()).removeView(countDown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals(Collections.emptyList(), told);
        // Reattached after 75 s of looper time in all, the second callback runs within one 100 ms
        // idle, and the first one never runs.
        host.setContentView(countDown);
        idle();
        assertEquals(Arrays.asList("second"), told);
    }

    private void start() throws Exception {
        // setup takes the activity through create, start and resume, and the wait then lasts until
        // the realtime results layout is in the tree.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.xoso_xsmbLayout_realtime) != null);
    }

    /**
     * location carries the region code (MB, MN or MT), province a province code and provinceName
     * the shown name.
     */
    private static String item(String location, String province, String name, List<String> values) {
        return "{\"location\":\"" + location + "\",\"province\":\"" + province + "\",\"provinceName\":\"" + name
                + "\",\"data\":[\"" + String.join("\",\"", values) + "\"]}";
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects TextRealtime values depth-first; the walk does not look inside a TextRealtime for
     * further views.
     */
    private static List<String> cells(View view) {
        List<String> cells = new ArrayList<>();
        if (view instanceof TextRealtime) {
            cells.add(((TextRealtime) view).mTextView.getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells.addAll(cells(((ViewGroup) view).getChildAt(i)));
            }
        }
        return cells;
    }

    /**
     * Collects tagged TextViews depth-first and skips untagged ones such as headers, which keeps
     * indices 8 and 9 on head 4 and tail 4.
     */
    private static List<TextView> tagged(View view) {
        List<TextView> cells = new ArrayList<>();
        if (view instanceof TextView && view.getTag() != null) {
            cells.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells.addAll(tagged(((ViewGroup) view).getChildAt(i)));
            }
        }
        return cells;
    }

    /**
     * Collects every TextView's text depth-first, including views that are not visible.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
