/*
 * Wraps each subclass layout inside a shared base layout that carries a progress overlay, and
 * gives subclasses helpers for timed progress display, one-shot sounds, a reused server error
 * dialog and a network-change hook. setContentView must run before showProgressBody can do
 * anything, because it is what finds progressBody; earlier calls return silently. handleEvent
 * routes ON_CHANGED_NETWORK_STATE to checkNetworkConnectedAndDeviceState, which does nothing here
 * and can be overridden.
 */
package com.zenravio.mydating.sodo.ui.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.common.constant.ManagerEvent;
import com.zenravio.mydating.sodo.interfaces.ApplicationEventListener;

import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity implements com.zenravio.mydating.base.BaseView, ApplicationEventListener {
    /**
     * Null until setContentView finds the overlay in the base layout.
     */
    public View                        progressBody;
    private ServerErrorDialog          serverErrorDialog;
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so the delayed
     * hide touches the view on the UI thread.
     */
    private final Handler              progressHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // The base layout is inflated without a parent, then the subclass layout is placed into
        // its body frame, so every screen shares the same outer views.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.activity_base_layout, null, false);
        FrameLayout frameLayout = layout.findViewById(R.id.body);
        frameLayout.addView(getLayoutInflater().inflate(layoutResID, null));

        super.setContentView(layout);

        // Looked up after super.setContentView because findViewById searches the content view set
        // there.
        progressBody = findViewById(R.id.sign_in_progress);
    }

    @Override
    public void onRequestTokenSuccess() {

    }

    @Override
    public void onRequestTokenFailed() {

    }

    @Override
    public void handleEvent(int eventId, Object... params) {
        switch (eventId) {
            case ManagerEvent.ON_CHANGED_NETWORK_STATE:
                this.checkNetworkConnectedAndDeviceState();
                break;
        }
    }

    public void setRootTitle(String mTitle) {
    }

    public void showProgressBody(boolean isDisplay) {
        if (progressBody == null) {
            return;
        }

        if (isDisplay) {
            progressBody.setVisibility(View.VISIBLE);
            // Hide the progress again after a timeout in case nobody hides it; the timeout of an
            // earlier show is dropped, so it cannot hide this one early
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBody.setVisibility(View.GONE);
                }
            }, TimeUnit.SECONDS.toMillis(10));
        } else {
            progressBody.setVisibility(View.GONE);
        }
    }

    public void playSound(final int sound) {
        new Thread(
                new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // MediaPlayer.create prepares the sound synchronously, hence the
                            // worker thread; when it fails it returns null and the next line
                            // throws into the catch below.
                            MediaPlayer player = MediaPlayer.create(BaseActivity.this, sound);
                            player.setLooping(false);
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public final void onCompletion(MediaPlayer mp) {
                                    // Each call builds its own player, so sounds can overlap;
                                    // releasing on completion frees it once it has played.
                                    mp.stop();
                                    mp.release();
                                }
                            });
                            player.start();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    public void checkNetworkConnectedAndDeviceState() {

    }

    public void finishActivity() {
        this.finish();
    }

    public Context getCurrentApplicationContext() {
        return getApplicationContext();
    }

    public void showServerErrorDialog() {
        showProgressBody(false);

        // Created once and reused; a dialog already on screen is left alone, so repeated failures
        // do not stack dialogs.
        if (serverErrorDialog == null) {
            serverErrorDialog = new ServerErrorDialog(this);
            serverErrorDialog.show();
        } else {
            if (!serverErrorDialog.isShowing()) {
                serverErrorDialog.show();
            }
        }
    }
}
