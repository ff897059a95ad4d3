/*
 * Fills the tagged text cells of an inflated table from a list of strings, and highlights one
 * character in the cells picked by the last two characters of a second string. bindData resets the
 * shared cursor and both characters, then a depth-first walk gives each tagged TextView the next
 * list entry. Cells are read in pairs: for cell index i, i / 2 is compared with sDau when i is
 * even and with sDuoi when i is odd.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewHighLightSemibold;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.List;

public class XSMBDauDuoiLayout extends LinearLayout {

    /**
     * Shared cursor into data across the recursive calls, so cells in nested groups take
     * consecutive entries.
     */
    private int index = 0;
    private String sDau = "";
    private String sDuoi = "";
    private List<String> data;

    public XSMBDauDuoiLayout(Context context) {
        super(context);
        loadView(context);
    }

    public XSMBDauDuoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context);
    }

    private void loadView(Context context) {
        inflate(context, R.layout.layout_xsmb_dauduoi, this);
    }

    public void bindData(List<String> data, String sStrDauDuoi) {
        this.data = data;
        index = 0;
        sDau = "";
        sDuoi = "";

        try {
            // For example "12345" gives sDau "4" and sDuoi "5". A string shorter than two
            // characters throws here, and no cell is highlighted.
            sDau = String.valueOf(sStrDauDuoi.charAt(sStrDauDuoi.length() - 2));
            sDuoi = String.valueOf(sStrDauDuoi.charAt(sStrDauDuoi.length() - 1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        recursiveLoopChildren(this);
    }

    /**
     * Matched cells must be TextViewHighLightSemibold, because only IndexOutOfBoundsException is
     * caught and a failed cast propagates. When data runs out, each level catches the exception
     * and stops, so the remaining cells keep their previous text.
     */
    private void recursiveLoopChildren(ViewGroup parent) {
        int count = parent.getChildCount();
        try {
            for (int i = 0; i < count; ++i) {
                final View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    recursiveLoopChildren((ViewGroup) child);
                } else if (child instanceof TextView && child.getTag() != null) {
                    String sDetail = data.get(index);
                    // Plain text first, so a highlight below is not overwritten
                    ((TextView) child).setText(sDetail);
                    if (index % 2 == 0) {
                        // With sDau "4" and sDuoi "5", cell 8 (8 / 2 = 4, even) highlights the
                        // first "5" in its text, one character wide; cell 11 (11 / 2 = 5, odd)
                        // highlights the first "4" below.
                        if ((index / 2 + "").equals(sDau)) {
                            if (sDetail.contains(sDuoi)) {
                                int duoiIndex = sDetail.indexOf(sDuoi);
                                TextViewHighLightSemibold child1 = (TextViewHighLightSemibold) child;
                                child1.setHighLight(sDetail, sDetail.indexOf(sDuoi), duoiIndex + 1);
                            }
                        }
                    } else {
                        if ((index / 2 + "").equals(sDuoi)) {
                            if (sDetail.contains(sDau)) {
                                int dauIndex = sDetail.indexOf(sDau);
                                TextViewHighLightSemibold child1 = (TextViewHighLightSemibold) child;
                                child1.setHighLight(sDetail, sDetail.indexOf(sDau), dauIndex + 1);
                            }
                        }
                    }
                    index++;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Utils.printLog(e.getMessage());
        }
    }
}
