/*
 * An EditText that loads a typeface from an app asset font file and applies it. Every constructor
 * does this, so instances get the font whether they are built in code or inflated from XML.
 */
package com.zenravio.mydating.sodo.ui.winset.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextRegular extends AppCompatEditText {
    public EditTextRegular(Context context) {
        super(context);
        createFont();
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public EditTextRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    private void createFont() {
        // A new Typeface is created from the asset each time an instance is constructed.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/SFProText-Regular.ttf");
        setTypeface(typeface);
    }
}
