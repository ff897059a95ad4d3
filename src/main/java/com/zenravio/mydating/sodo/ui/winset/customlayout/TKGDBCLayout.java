/*
 * Both constructors add the layout_tkgdbc view as the table, which the inherited bindData fills
 * through its tagged text views.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zenravio.mydating.R;

public class TKGDBCLayout extends TableSoicauLayout {
    public TKGDBCLayout(Context context) {
        super(context);
        loadView(context, R.layout.layout_tkgdbc);
    }

    public TKGDBCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context, R.layout.layout_tkgdbc);

    }
}
