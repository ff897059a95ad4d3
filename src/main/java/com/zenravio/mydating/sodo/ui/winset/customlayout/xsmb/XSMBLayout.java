/*
 * Writes a list of strings into the TextViewBold cells of an inflated table, in depth-first child
 * order. bindData copies the list into its own field and resets the cursor before the walk, so
 * each call starts again from the first cell.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewBold;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class XSMBLayout extends LinearLayout {

    private int index;
    private List<String> data;

    public XSMBLayout(Context context) {
        super(context);
        this.data = new ArrayList<>();
        loadView(context);
    }

    public XSMBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.data = new ArrayList<>();
        loadView(context);
    }

    private void loadView(Context context) {
        inflate(context, R.layout.layout_xsmb, this);
    }

    public void bindData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        index = 0;
        recursiveLoopChildren(this);
    }

    /**
     * Text views of other types take no entry. A list shorter than the cells throws on get, and
     * the catch stops the walk, so the remaining cells keep their previous text.
     */
    private void recursiveLoopChildren(ViewGroup parent) {
        int count = parent.getChildCount();
        try {
            for (int i = 0; i < count; ++i) {
                final View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    recursiveLoopChildren((ViewGroup) child);
                } else if (child instanceof TextViewBold) {
                    ((TextView) child).setText(data.get(index++));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Utils.printLog(e.getMessage());
        }
    }
}
