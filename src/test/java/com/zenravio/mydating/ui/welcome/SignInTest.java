/*
 * Robolectric tests of sign-in through the phone, Google and Facebook buttons, the app's handling
 * of each validate reply, registration of a new user and the push token upload. start() builds
 * WelcomeActivity with the version and device replies set, and signIn() drives the sign-in screen
 * a button opens and feeds its result back. validated() waits for the single validate request, and
 * waitForMain() checks that main was opened and the push token posted with the token from the
 * reply. Each test sets its validate or register reply before the flow runs.
 */
package com.zenravio.mydating.ui.welcome;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.service.MyFirebaseMessagingService;
import com.zenravio.mydating.sodo.common.constant.SharedPreferenceKey;
import com.zenravio.mydating.ui.info.InfoFragment;
import com.zenravio.mydating.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in through the stand-in screens, validate's answers, registration and the push token. */
public class SignInTest extends AppTest
{
    /**
     * The phone is filled in by String.format; the creation time is the current instant cut to
     * whole seconds with zero milliseconds added, so the token is fresh at test time.
     */
    private static final String USER = "{\"user\":{\"id\":7,\"phone\":\"%s\",\"name\":\"Ann\"},\"token\":\"tok\","
            + "\"token_created\":\"" + Instant.now().toString().substring(0, 19) + ".000Z\",\"expired\":604800000}";

    private WelcomeActivity start()
    {
        answer("GET /v", "{\"version\":65}");
        answer("POST /users/device", "{\"message\":\"Device registered\"}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome pager exists only once the version check has passed, so its presence marks
        // the start as done.
        waitFor(() -> activity.findViewById(R.id.vpWelcome) != null);
        return activity;
    }

    /** The user taps the button, types the identity on the sign-in screen it opens and taps Sign in. */
    private void signIn(WelcomeActivity activity, int button, String identity) throws ClassNotFoundException
    {
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The screen class is read from the intent and built with that same intent, so one helper
        // serves each of the three buttons.
        Class<? extends Activity> screenClass = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        // The form is expected to hold the input at child 1 and the sign-in button at child 2;
        // changing that order breaks this helper.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(identity);
        form.getChildAt(2).performClick();
        // The screen's result code and intent are handed back to the welcome activity as if it had
        // returned.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String validated()
    {
        // Exactly one validate request must arrive; a second one would keep this wait from ending.
        waitFor(() -> asked("POST /validate").size() == 1);
        return asked("POST /validate").get(0).getBody().readUtf8();
    }

    private void waitForMain(WelcomeActivity activity)
    {
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The device request body must carry the instance id token, and its header the token from
        // the validate reply.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals("{\"token\":\"" + token + "\"}", asked("POST /users/device").get(0).getBody().readUtf8());
        assertEquals("tok", asked("POST /users/device").get(0).getHeader("x-access-token"));
    }

    @Test
    public void phoneSignInOfAKnownUserOpensMain() throws Exception
    {
        answer("POST /validate", String.format(USER, "5550100"));
        WelcomeActivity activity = start();
        signIn(activity, R.id.btnStartEmail, "5550100");

        // The ids field follows the phone, but only the start of the body is checked.
        assertTrue(validated().startsWith("{\"phone\":\"5550100\",\"ids\":\""));
        waitForMain(activity);
        assertEquals("5550100", AppSetting.getInstance().getPhone());
        assertEquals("tok", AppSetting.getInstance().getToken());
    }

    @Test
    public void googleSignInValidatesTheFirebaseUser() throws Exception
    {
        answer("POST /validate", String.format(USER, "g"));
        WelcomeActivity activity = start();
        signIn(activity, R.id.google_button, "ann@mail.test");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // For Google sign-in the Firebase uid is sent as both phone and ids, with region 1.
        assertEquals("{\"phone\":\"" + uid + "\",\"ids\":\"" + uid + "\",\"region\":1}", validated());
        waitForMain(activity);
    }

    @Test
    public void facebookSignInValidatesTheFacebookUser() throws Exception
    {
        answer("POST /validate", String.format(USER, "f"));
        WelcomeActivity activity = start();
        signIn(activity, R.id.login_facebook_button, "Bob");

        String id = AccessToken.getCurrentAccessToken().getUserId();
        // The Facebook user id fills both fields in the same way.
        assertEquals("{\"phone\":\"" + id + "\",\"ids\":\"" + id + "\",\"region\":1}", validated());
        waitForMain(activity);
    }

    @Test
    public void signedInSessionsValidateAgainOnStart()
    {
        // A Google session exists before the activity is built, so validation runs without any
        // button tap.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google:ann@mail.test", null));
        answer("POST /validate", String.format(USER, "g"));
        WelcomeActivity activity = start();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("{\"phone\":\"" + uid + "\",\"ids\":\"" + uid + "\",\"region\":1}", validated());
        waitForMain(activity);
    }

    @Test
    public void facebookSessionValidatesAgainOnStart()
    {
        // A saved access token with user id 4242 is sent as both phone and ids.
        AccessToken.setCurrentAccessToken(new AccessToken("t", "4242", "Bob"));
        answer("POST /validate", String.format(USER, "4242"));
        WelcomeActivity activity = start();

        assertEquals("{\"phone\":\"4242\",\"ids\":\"4242\",\"region\":1}", validated());
        waitForMain(activity);
    }

    @Test
    public void unknownLoginRegistersAndOpensMain() throws Exception
    {
        // No validate reply is set here, and the app then shows the info form for registration.
        WelcomeActivity activity = start();
        signIn(activity, R.id.btnStartEmail, "5550100");
        validated();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InfoFragment);

        activity.findViewById(R.id.btnRegister).performClick();
        // An empty name is rejected with a toast and no register request.
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, asked("POST /register").size());
        // Idling lets the pending toast and main-thread work settle before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();

        answer("POST /register", String.format(USER, "5550100"));
        ((EditText) activity.findViewById(R.id.edtName)).setText("Ann");
        activity.findViewById(R.id.rbFemale).performClick();
        activity.findViewById(R.id.btnRegister).performClick();
        waitForMain(activity);
        String body = asked("POST /register").get(0).getBody().readUtf8();
        // Choosing female sends gender 1; the birth text between the checked start and end is not
        // compared.
        assertTrue(body, body.startsWith("{\"phone\":\"5550100\",\"name\":\"Ann\",\"gender\":1,\"birth\":\""));
        // The ids field must match the id AppSetting holds after sign-in.
        assertTrue(body, body.endsWith("\",\"ids\":\"" + AppSetting.getInstance().getId() + "\",\"region\":1}"));
        assertEquals("tok", AppSetting.getInstance().getToken());
    }

    @Test
    public void deletedAccountCanRegisterAgain() throws Exception
    {
        answer("POST /validate", "{\"mode\":\"deleted\",\"message\":\"This account was deleted\"}");
        WelcomeActivity activity = start();
        signIn(activity, R.id.btnStartEmail, "5550100");
        validated();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The deleted-account dialog cannot be dismissed; its positive button leads to the
        // registration form, and no token is stored.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InfoFragment);
        assertEquals(null, AppSetting.getInstance().getToken());
    }

    @Test
    public void bannedAccountShowsItsUnlockDate() throws Exception
    {
        answer("POST /validate", "{\"mode\":\"ban\",\"message\":\"Banned\",\"expire\":\"2027-01-02T10:00:00.000Z\"}");
        WelcomeActivity activity = start();
        signIn(activity, R.id.btnStartEmail, "5550100");
        validated();
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        // The expected text is formatted in the default time zone, as the app's toast is, so the
        // test holds in any zone.
        String unlock = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Date.from(Instant.parse("2027-01-02T10:00:00Z")));
        assertEquals("Banned, unlock date: " + unlock, ShadowToast.getTextOfLatestToast());
        // A banned user stays on the welcome screen with no token saved.
        assertFalse(activity.isFinishing());
        assertEquals(null, AppSetting.getInstance().getToken());
    }

    @Test
    public void newPushTokenIsSent()
    {
        answer("POST /users/device", "{\"message\":\"ok\"}");
        // The service is created directly, and onNewToken both posts the token and stores it in
        // shared preferences.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("new-token");

        waitFor(() -> asked("POST /users/device").size() == 1);
        assertEquals("{\"token\":\"new-token\"}", asked("POST /users/device").get(0).getBody().readUtf8());
        assertEquals("new-token", SharedPreferenceKey.getSharePreferences(RuntimeEnvironment.getApplication(),
                SharedPreferenceKey.Notification.NOTIFICATION_TOKEN));
    }
}
