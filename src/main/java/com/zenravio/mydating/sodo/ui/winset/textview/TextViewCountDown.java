/*
 * A regular-weight text view that counts down to a deadline, redrawing itself as HH:MM:SS about
 * once a second and calling a delegate when time runs out. setCountDown starts an Android
 * CountDownTimer and records the end time on the elapsed-realtime clock. The attach and detach
 * callbacks cancel and restart that timer from the recorded end time, so the shown time stays
 * right after the view has been off screen.
 */
package com.zenravio.mydating.sodo.ui.winset.textview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.zenravio.mydating.R;

public class TextViewCountDown extends TextViewRegular {
    private Delegate delegate = null;
    private CountDownTimer timer = null;
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, which keeps counting through deep
     * sleep; used to work out the time left on reattach.
     */
    private long endTime;

    public interface Delegate {
        void onFinish();
    }

    public TextViewCountDown(Context context) {
        super(context);
        baseSetup();
    }

    public TextViewCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseSetup();
    }

    public TextViewCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseSetup();
    }

    private void baseSetup() {
        setTextColor(getResources().getColor(R.color.text_color_giai_dac_biet));
    }

    /**
     * Replaces the countdown running before. Zero or negative pMillisLeft starts no timer and stores no
     * delegate, so isCountingDown stays false after such a call.
     */
    public void setCountDown(long pMillisLeft, Delegate pDelegate) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pMillisLeft > 0) {
            this.delegate = pDelegate;
            endTime = SystemClock.elapsedRealtime() + pMillisLeft;
            timer = new CountDownTimer(pMillisLeft, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Each field is taken off by parsing back the formatted text: 3,723,000 ms
                    // gives hours "01" with 123,000 ms left, minutes "02" with 3,000 ms left,
                    // seconds "03", shown as "01:02:03". Hours above 99 print more digits.
                    String hours = String.format("%02d", millisUntilFinished / (60 * 60 * 1000));
                    long remaining_minutes = millisUntilFinished - Long.parseLong(hours) * 60 * 60 * 1000;
                    String minutes = String.format("%02d", remaining_minutes / (60 * 1000));
                    long remaining_seconds = remaining_minutes - Long.parseLong(minutes) * 60 * 1000;
                    String seconds = String.format("%02d", remaining_seconds / 1000);
                    setText(hours + ":" + minutes + ":" + seconds);
                }

                public void onFinish() {
                    // Clearing timer keeps onAttachedToWindow from restarting a countdown that has
                    // already finished.
                    timer = null;
                    if (pDelegate != null) {
                        pDelegate.onFinish();
                    }
                }
            }.start();
        }
    }

    /**
     * A countdown stops while the view is detached and goes on with the time left when it is
     * attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null) {
            // Math.max keeps the time left positive, so a deadline that passed while detached
            // still starts a timer, which then finishes almost at once and calls the delegate.
            setCountDown(Math.max(1, endTime - SystemClock.elapsedRealtime()), delegate);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // timer is cancelled but left set, which is what tells onAttachedToWindow to restart
            // it.
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public boolean isCountingDown() {
        return delegate != null;
    }
}
