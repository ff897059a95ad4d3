/*
 * A semibold text view whose setHighLight colors the final two characters of a string in the
 * report highlight color. For example, in "Loto 27" only "27" changes color.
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

public class TextViewSemibold extends AppCompatTextView {

    public TextViewSemibold(Context context) {
        super(context);
        createFont();
    }

    public TextViewSemibold(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewSemibold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProText-Semibold.ttf");
        setTypeface(custom_font);
    }

    public void setHighLight(String string) {
        SpannableString spannableString = new SpannableString(string);
        // Strings shorter than two characters are shown without a span, since length - 2 would
        // give a negative start that setSpan rejects.
        if (string.length() >= 2) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.report_title_text_color_highlight));
            spannableString.setSpan(foregroundColorSpan, string.length() - 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
    }
}
