package stub.launcher;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start (Robolectric stands for the phone): runs `App`, then `WelcomeActivity`, or with the
 * argument "sodo" the lottery `MainActivity`, lets it talk to the servers for a few seconds and saves a
 * screenshot as a PNG. Any further arguments are texts that the user taps in turn (the clickable view
 * that shows that text), each followed by the same wait, before the screenshot.
 * Arguments: [dating|sodo] [screenshot file] [seconds] [text to tap ...]. The servers: -Dmydating.server, -Dsodo.server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp
{
    public static void main(String[] args)
    {
        System.setProperty("start.part", args.length > 0 ? args[0] : "dating");
        System.setProperty("start.shot", args.length > 1 ? args[1] : "screenshot.png");
        System.setProperty("start.seconds", args.length > 2 ? args[2] : "6");
        System.setProperty("start.taps", args.length > 3 ? String.join("\n", java.util.Arrays.copyOfRange(args, 3, args.length)) : "");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception
    {
        String name = System.getProperty("start.part").equals("sodo")
                ? "com.zenravio.mydating.sodo.ui.home.MainActivity"
                : "com.zenravio.mydating.ui.welcome.WelcomeActivity";
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // as Google Play services does once the install has its push token: the app's messaging service gets it
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo messaging = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        Robolectric.buildService(Class.forName(messaging.serviceInfo.name).asSubclass(Service.class),
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token",
                        FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken())).create().startCommand(0, 1);
        Activity activity = Robolectric.buildActivity(cls, new Intent()).setup().get();
        run();
        for (String text : System.getProperty("start.taps").split("\n"))
        {
            if (text.isEmpty()) continue;
            View view = find(activity.getWindow().getDecorView(), text);
            while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            if (view == null) throw new AssertionError("nothing to tap shows " + text);
            view.performClick();
            run();
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.shot")))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
System.out.println("screen of " + activity.getClass().getName() + " saved to " + System.getProperty("start.shot"));
    }

    private static void run() throws InterruptedException
    {
        long end = System.currentTimeMillis() + 1000L * Long.parseLong(System.getProperty("start.seconds"));
        while (System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static View find(View view, String text)
    {
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
