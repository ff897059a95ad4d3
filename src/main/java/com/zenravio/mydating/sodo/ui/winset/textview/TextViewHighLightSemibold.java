/*
 * A semibold text view that shows a string with one character range in the report highlight color.
 * It remembers that range so callers can read back the start and end of the last highlight.
 */
package com.zenravio.mydating.sodo.ui.winset.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenravio.mydating.R;

public class TextViewHighLightSemibold extends AppCompatTextView {
    private int highlightEnd = 0;
    private int highlightStart = 0;

    public TextViewHighLightSemibold(Context context) {
        super(context);
        createFont();
    }

    public TextViewHighLightSemibold(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewHighLightSemibold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProText-Semibold.ttf");
        setTypeface(custom_font);
    }

    public void setHighLight(String string, int start, int end) {
        // The indexes are stored before setSpan checks them. A pair that makes setSpan throw
        // IndexOutOfBoundsException is therefore still returned by the getters, while the text is
        // left unchanged.
        highlightStart = start;
        highlightEnd = end;
        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.report_title_text_color_highlight));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * Both getters return 0 until setHighLight has been called.
     */
    public int getHighlightStartIndex() {
        return this.highlightStart;
    }

    public int getHighlightEndIndex() {
        return this.highlightEnd;
    }
}
