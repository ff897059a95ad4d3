/*
 * A text view that always draws in the regular-weight font file from the app's assets. It is
 * applied after the superclass has read its attributes, so it overrides any XML typeface.
 * TextViewCountDown builds on this class.
 */
package com.zenravio.mydating.sodo.ui.winset.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
        createFont();
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProText-Regular.ttf");
        setTypeface(custom_font);
    }
}
