/*
 * Both constructors add the layout_caultx view as the table, so the inherited bindData fills that
 * layout's tagged text views in order.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zenravio.mydating.R;

public class CaultXienLayout extends TableSoicauLayout {
    public CaultXienLayout(Context context) {
        super(context);
        loadView(context, R.layout.layout_caultx);
    }

    public CaultXienLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context, R.layout.layout_caultx);
    }
}
