// Shared by the stand-ins of outside SDKs in stubs/android (sign-in, push, cloud database): the application
// context that the SDKs' static entry points need, where they keep their state, the main thread they report
// on, and the stable ids they give each signed-in identity.
package standin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static Context context() {
        return ActivityThread.currentApplication();
    }

    public static SharedPreferences prefs(String name) {
        return context().getSharedPreferences("standin_" + name, Context.MODE_PRIVATE);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    // The same identity signed in with the same provider always gets the same id (digits, as the providers'
    // account ids are).
    public static String idFor(String provider, String identity) {
        UUID uuid = UUID.nameUUIDFromBytes((provider + ":" + identity).getBytes(StandardCharsets.UTF_8));
        return Long.toString(uuid.getMostSignificantBits() >>> 12);
    }
}
