/*
 * A text view that always draws in the medium-weight font file from the app's assets. It is
 * applied in each constructor after the superclass has read its attributes, so it overrides any
 * typeface set in XML or a style.
 */
package com.zenravio.mydating.sodo.ui.winset.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewMedium extends AppCompatTextView {

    public TextViewMedium(Context context) {
        super(context);
        createFont();
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProText-Medium.ttf");
        setTypeface(custom_font);
    }
}
