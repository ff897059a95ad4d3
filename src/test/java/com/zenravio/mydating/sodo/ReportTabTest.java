/*
 * Drives the lottery MainActivity to its report tab against a MockWebServer made for each test.
 * The dispatcher answers every quick_statistic request with ANSWER and the current status and
 * records its path; other paths get an empty data list. One test flattens the report list's rows
 * to text and compares them with the four sections of ANSWER. Another makes the server fail and
 * waits for the error dialog. The third only checks that a ReportData with header entries
 * serializes. The h1200dp qualifier gives a tall screen, so the list has room to lay out every row
 * it compares.
 */
package com.zenravio.mydating.sodo;

import static com.zenravio.mydating.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.common.entity.ReportData;
import com.zenravio.mydating.sodo.ui.base.ServerErrorDialog;
import com.zenravio.mydating.sodo.ui.home.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The report tab, picked in the bottom tabs: the quick statistic of the lottery server shown as four tables. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ReportTabTest {
    /**
     * The sections hold 3, 2, 2 and 1 entries. At two entries per row, the first section gives a
     * full row plus a row of one; most_shown and least_shown frequencies read as times, lo_khan
     * and lo_roi as days.
     */
    private static final String ANSWER = "{\"date\":\"17-12-2026\",\"data\":{"
            + "\"most_shown_set\":[{\"number\":\"12\",\"frequency\":9},{\"number\":\"34\",\"frequency\":8},{\"number\":\"56\",\"frequency\":7}],"
            + "\"least_shown_set\":[{\"number\":\"01\",\"frequency\":1},{\"number\":\"02\",\"frequency\":2}],"
            + "\"lo_khan\":[{\"number\":\"77\",\"frequency\":15},{\"number\":\"88\",\"frequency\":14}],"
            + "\"lo_roi\":[{\"number\":\"45\",\"frequency\":3}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    /**
     * The status for quick_statistic answers; a test changes it before building the activity, so
     * the very first request already gets it.
     */
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/api/quick_statistic")) {
                    // Other endpoints the activity calls get an empty list, so they do not fail
                    // and are not counted in paths.
                    return new MockResponse().setBody("{\"data\":[]}");
                }
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(status).setBody(ANSWER);
            }
        });
        server.start();
        System.setProperty("sodo.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("sodo.server");
        server.shutdown();
    }

    @Test
    public void reportTabShowsTheFourTablesOfTheAnswer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_bottom);
        tabs.getTabAt(1).select();
        RecyclerView list = activity.findViewById(R.id.first_report);
        // Waits for two quick_statistic requests and at least one laid-out row; only the first
        // path is checked below.
        waitFor(() -> paths.size() >= 2 && list.getChildCount() > 0);
        // A further 100 ms of looper time lets the list finish binding before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Selecting tab 1 swaps the icons: the report tab shows its selected drawable and the home
        // tab its unselected one.
        assertEquals(R.drawable.ic_tab_report_selected, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.ic_tab_home_unselected, shadowOf(tabs.getTabAt(0).getIcon()).getCreatedFromResId());
        assertEquals("/api/quick_statistic?turn_limit=40", paths.get(0));
        // The answer's date is shown with a leading space.
        assertEquals(" 17-12-2026", ((TextView) activity.findViewById(R.id.title_one_date_current)).getText().toString());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        // Section titles come from resources, and entries follow two per row as number then
        // frequency with its unit. The empty string is a row whose views are all hidden or have no
        // text.
        assertEquals(String.join("\n",
                activity.getString(R.string.report_title_one),
                "12 9 times 34 8 times",
                "56 7 times",
                activity.getString(R.string.report_title_two),
                "01 1 times 02 2 times",
                "",
                activity.getString(R.string.report_title_three),
                "77 15 days 88 14 days",
                activity.getString(R.string.report_title_four),
                "45 3 days"), String.join("\n", rows));
    }

    @Test
    public void errorStatusShowsTheServerErrorAndEndsTheProgress() throws Exception {
        // Set before the activity exists, so its first quick_statistic request already fails.
        status = 500;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_bottom)).getTabAt(1).select();
        // Passes only when the latest dialog shown is a ServerErrorDialog and the progress view is
        // gone at the same moment.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerErrorDialog
                && activity.findViewById(R.id.sign_in_progress).getVisibility() == View.GONE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportDataWithHeadersSerializes() throws Exception {
        ReportData report = new ReportData();
        // The header array holds SimpleEntry values, which are Serializable themselves.
        report.xsmnContentHeaders.add(new AbstractMap.SimpleEntry[] {new AbstractMap.SimpleEntry<>("Hue", "MT_H")});
        // The output is thrown away; the test passes as long as writeObject completes without
        // throwing.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(report);
    }

    /** The visible texts of a row, joined by spaces. */
    private static String texts(View view) {
        // Hidden and gone views add nothing; a row whose views are all hidden gives an empty
        // string, which is kept in the rows list.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> parts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Child texts are trimmed and empty ones dropped, so layout padding inside a text
                // does not change the joined result.
                if (!text.isEmpty()) {
                    parts.add(text.trim());
                }
            }
        }
        return String.join(" ", parts);
    }
}
