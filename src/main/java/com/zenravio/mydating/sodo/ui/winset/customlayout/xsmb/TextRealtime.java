/*
 * Shows one value in an inflated text view with a progress bar beside it, and animates random
 * digits in its place while the value is a placeholder containing "*". setText is the single entry
 * point. A starred value starts one CountDownTimer, whose ticks write random zero-padded numbers.
 * The next unstarred value cancels that timer and shows the real text, and an empty value shows
 * the progress bar instead. The two-argument constructor also applies the realtimeTextColor
 * attribute.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.Random;

public class TextRealtime extends FrameLayout {

    public TextRealtime(@NonNull Context context) {
        super(context);
        loadView(context);
    }

    public TextRealtime(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The text view must exist before the colour attribute is applied below; the one-argument
        // constructor skips the attribute and keeps the layout's colour.
        loadView(context);

        if (attrs != null) {
            try {
                TypedArray a = context.obtainStyledAttributes(attrs, com.zenravio.mydating.sodo.R.styleable.TextRealtime);
                int color = a.getColor(com.zenravio.mydating.sodo.R.styleable.TextRealtime_realtimeTextColor, getContext().getResources().getColor(R.color.text_color_bold));
                mTextView.setTextColor(color);
                a.recycle();
            } catch (RuntimeException e) {
                Utils.printLog(e.getMessage());
            }
        }
    }

    public TextView mTextView;
    private ProgressBar mProgressBar;
    private CountDownTimer mCountDownTimer = null;
    public Random mRandom = new Random();

    private void loadView(Context context) {
        inflate(context, R.layout.item_xsmb_realtime, this);
        mTextView = findViewById(R.id.item_xsmb_realtime_text);
        mProgressBar = findViewById(R.id.item_xsmb_realtime_progress);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * text must not be null. While a timer runs, further starred values are ignored, so the digit
     * count stays that of the first starred value.
     */
    public void setText(String text) {

        if (text.contains("*")) {
            // Pending result: show random digits of the same length until the real value arrives
            if (mCountDownTimer == null) {
                mProgressBar.setVisibility(GONE);
                final int number = text.length();
                // For "***" this gives a bound of 1000 and the format "%03d", so a tick may show
                // "007"; ten or more characters exceed int and the cast yields Integer.MAX_VALUE.
                final int bound = (int) Math.pow(10.0, number);
                final String format = "%0" + number + "d";
                // Ticks every 75 ms for 1,000,000 ms; onFinish does nothing, so the last random
                // digits stay until the next unstarred value arrives.
                mCountDownTimer = new CountDownTimer(1000000, 75) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int nextNumber = mRandom.nextInt(bound);
                        mTextView.setText(String.format(format, nextNumber));
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        } else {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            mTextView.setText(text);
            mProgressBar.setVisibility(text.isEmpty() ? VISIBLE : GONE);
        }
    }

}
