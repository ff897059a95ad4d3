/*
 * Each of the three constructors sets the Lato Regular typeface from the assets fonts folder, so
 * the font applies whether the view is made in code or inflated from XML.
 */
package com.zenravio.mydating.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text in the bundled Lato Regular font from assets.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
        createFont();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        // A new Typeface is loaded for every instance. If the asset is missing, createFromAsset
        // throws.
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
        setTypeface(custom_font);
    }
}
