package com.zenravio.mydating;

import android.os.Looper;

import com.zenravio.mydating.app.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the dating app's tests: one MockWebServer for the whole run, set as the `mydating.server`
 * setting before the app's classes read it (the app keeps its Retrofit once made); each test says what the
 * server answers by path and reads what it was asked. The app's saved settings start empty in each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    protected static final MockWebServer server = new MockWebServer();

    static
    {
        try
        {
            server.start();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        System.setProperty("mydating.server", server.url("/").toString());
    }

    private final Map<String, MockResponse> answers = new LinkedHashMap<>();
    protected final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void startServer()
    {
        AppSetting.getInstance().loadData();
        server.setDispatcher(new Dispatcher()
        {
            @Override
            public MockResponse dispatch(RecordedRequest request)
            {
                synchronized (requests)
                {
                    requests.add(request);
                }
                String path = request.getMethod() + " " + request.getPath();
                for (Map.Entry<String, MockResponse> answer : answers.entrySet())
                {
                    if (path.startsWith(answer.getKey())) return answer.getValue();
                }
                return new MockResponse().setResponseCode(404).setBody("{\"err\":\"no answer\"}");
            }
        });
    }

    /** Runs what the last click left queued, such as ButterKnife's re-enabling of clicks (a static flag). */
    @After
    public void runQueuedTasks()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server answers requests whose "METHOD /path?query" starts with `request` with this JSON. */
    protected void answer(String request, String json)
    {
        answers.put(request, new MockResponse().setBody(json));
    }

    protected void answer(String request, int status, String json)
    {
        answers.put(request, new MockResponse().setResponseCode(status).setBody(json));
    }

    /** The requests whose "METHOD /path" starts with this, in order. */
    protected List<RecordedRequest> asked(String request)
    {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (requests)
        {
            for (RecordedRequest r : requests)
            {
                if ((r.getMethod() + " " + r.getPath()).startsWith(request)) found.add(r);
            }
        }
        return found;
    }

    /** Runs the main looper (where the app's answers arrive) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the main thread's uncaught-exception handler (where an unhandled Rx error goes) while `steps` ran. */
    public static List<Throwable> crashes(Runnable steps)
    {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try
        {
            steps.run();
            long answered = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > answered);
        }
        finally
        {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }
}
