/*
 * A frame that holds an inflated table layout and fills it from a string array. bindData resets
 * the position and walks the children depth first, placing the next entry in each tagged TextView.
 * The array order must therefore follow the layout's view order.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenravio.mydating.sodo.utils.Utils;

public class TableSoicauLayout extends FrameLayout {
    private String[] data;
    /**
     * Position in data. Each bindData call starts it again at 0.
     */
    private int index = 0;

    public TableSoicauLayout(Context context) {
        super(context);
    }

    public TableSoicauLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView(final Context context, int layout) {
        this.addView(LayoutInflater.from(context).inflate(layout, null));
    }

    public void bindData(String[] data) {
        this.data = data;
        this.index = 0;
        this.recursiveLoopChildren(this);
    }

    private void recursiveLoopChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            try {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    recursiveLoopChildren((ViewGroup) child);
                } else if (child instanceof TextView) {
                    if (child.getTag() != null) {
                        ((TextView) child).setText(data[index++]);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // With 3 entries and 4 tagged views, the fourth throws and the break ends this
                // level's loop. Enclosing levels keep walking, and each later tagged view throws
                // and is caught the same way, keeping its old text.
                Utils.printLog(e.getMessage());
                break;
            }
        }
    }
}
