/*
 * Both constructors add the layout_cdb view as the table, which bindData in TableSoicauLayout then
 * fills through its tagged text views.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zenravio.mydating.R;

public class CauDBLayout extends TableSoicauLayout {
    public CauDBLayout(Context context) {
        super(context);
        loadView(context, R.layout.layout_cdb);
    }

    public CauDBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context, R.layout.layout_cdb);
    }
}
