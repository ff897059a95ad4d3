/*
 * Text view whose constructors each load Lato-Bold.ttf from the app's assets and set it as the
 * typeface, both for views made in code and for views inflated from XML.
 */
package com.zenravio.mydating.ui.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the bundled Lato Bold font from assets.
 */
public class MyTextView_Lato_Bold extends AppCompatTextView {

    public MyTextView_Lato_Bold(Context context) {
        super(context);
        createFont();
    }

    public MyTextView_Lato_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public MyTextView_Lato_Bold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        // The path is relative to the assets folder, and a missing file makes createFromAsset
        // throw. Because this runs after super, it replaces any typeface given in XML.
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Bold.ttf");
        setTypeface(custom_font);
    }
}
