/*
 * A bold text view that colors one range of its text in the report highlight color. The range
 * comes from the highlightStart and highlightEnd layout attributes, which only the three-argument
 * constructor reads, or from setIndexHighLight. setHighLight then wraps a string in a span over
 * the stored range and shows it.
 */
package com.zenravio.mydating.sodo.ui.winset.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.utils.Utils;

public class TextViewHighLight extends AppCompatTextView {
    private int highlightStart;
    private int highlightEnd;

    public TextViewHighLight(Context context) {
        super(context);
        createFont();
    }

    public TextViewHighLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewHighLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
        if (attrs != null) {
            try {
                // A RuntimeException while reading is logged, and each index keeps whatever was
                // read before it, 0 by default.
                TypedArray a = context.obtainStyledAttributes(attrs, com.zenravio.mydating.sodo.R.styleable.TextViewHighLight);
                highlightStart = a.getInt(com.zenravio.mydating.sodo.R.styleable.TextViewHighLight_highlightStart, 0);
                highlightEnd = a.getInt(com.zenravio.mydating.sodo.R.styleable.TextViewHighLight_highlightEnd, 0);
                a.recycle();
            } catch (RuntimeException e) {
                Utils.printLog(e.getMessage());
            }
        }
    }

    private void createFont() {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProText-Bold.ttf");
        setTypeface(custom_font);
    }

    public void setHighLight(String string) {
        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.report_title_text_color_highlight));
        // Needs 0 <= start <= end <= string length, or setSpan throws IndexOutOfBoundsException.
        // For example, "Top 10" with range 4..6 colors "10". The default 0..0 span colors nothing.
        spannableString.setSpan(foregroundColorSpan, highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * Only stores the range. The text already shown keeps its old span until setHighLight is
     * called again.
     */
    public void setIndexHighLight(int pStart, int pEnd) {
        highlightStart = pStart;
        highlightEnd = pEnd;
    }
}
