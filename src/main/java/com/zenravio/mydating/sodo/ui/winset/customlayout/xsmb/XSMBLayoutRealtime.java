/*
 * Writes a list of strings into the TextRealtime cells of an inflated table in depth-first order,
 * so each cell animates for starred entries and shows the rest as given. bindData copies the list
 * and resets the cursor before each walk.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class XSMBLayoutRealtime extends LinearLayout {

    private int index;
    private List<String> data;

    public XSMBLayoutRealtime(Context context) {
        super(context);
        this.data = new ArrayList<>();
        loadView(context);
    }

    public XSMBLayoutRealtime(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.data = new ArrayList<>();
        loadView(context);
    }

    private void loadView(Context context) {
        inflate(context, R.layout.layout_xsmb_realtime, this);
    }

    public void bindData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        index = 0;
        recursiveLoopChildren(this);
    }

    private void recursiveLoopChildren(ViewGroup parent) {
        int count = parent.getChildCount();
        try {
            for (int i = 0; i < count; ++i) {
                final View child = parent.getChildAt(i);
                // Only untagged groups are entered. TextRealtime is itself a FrameLayout, so a
                // cell needs a tag to reach the branch below; without one it is walked into and
                // gets no entry. Tagged groups of other types are skipped whole.
                if (child instanceof ViewGroup && child.getTag() == null) {
                    recursiveLoopChildren((ViewGroup) child);
                } else if (child instanceof TextRealtime) {
                    ((TextRealtime) child).setText(data.get(index++));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Utils.printLog(e.getMessage());
        }
    }
}
