/*
 * A text view that always draws in the bold font file from the app's assets. Each constructor
 * calls createFont after the superclass has applied its attributes, so this face replaces any
 * typeface set in XML or a style.
 */
package com.zenravio.mydating.sodo.ui.winset.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context) {
        super(context);
        createFont();
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/SFProText-Bold.ttf");
        setTypeface(custom_font);
    }
}
