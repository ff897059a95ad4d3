/*
 * Edit text whose constructors each load Lato-Hairline.ttf from the app's assets and set it as the
 * typeface. The font therefore applies whether the view is built in code or inflated from XML.
 */
package com.zenravio.mydating.ui.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text in the bundled Lato Hairline font from assets.
 */
public class EditText_Lato_Hairline extends AppCompatEditText {

    public EditText_Lato_Hairline(Context context) {
        super(context);
        createFont();
    }

    public EditText_Lato_Hairline(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public EditText_Lato_Hairline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    private void createFont() {
        // The path is relative to the assets folder, and a missing file makes createFromAsset
        // throw. Because this runs after super, it replaces any typeface set through XML
        // attributes.
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Hairline.ttf");
        setTypeface(custom_font);
    }
}
