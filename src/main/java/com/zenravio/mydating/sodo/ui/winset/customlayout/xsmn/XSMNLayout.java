/*
 * Combines a fixed label column with a grid of content cells, using two RecyclerViews in an
 * inflated layout. The constructors read isRealtime first and then set up the label list. The
 * content grid gets its layout manager and adapter only in bindData, which must run before
 * updateData, and before updateNumCols has any cells to show. updateData refills the list the
 * adapter reads and then notifies it.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.List;

public class XSMNLayout extends LinearLayout {

    private RecyclerView contentRecyclerView;
    private XSMNAdapter contentAdapter;
    private List<String> contents;

    private boolean isRealtime = false;

    public XSMNLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public XSMNLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isRealtime must be read before bindData builds the adapter; the one-argument constructor
        // leaves it false.
        setupRealtime(attrs);
        initLayout(context);
    }

    public XSMNLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRealtime(attrs);
        initLayout(context);
    }

    private void setupRealtime(AttributeSet attrs) {
        if (attrs != null) {
            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, com.zenravio.mydating.sodo.R.styleable.XSMNLayout);
                isRealtime = a.getBoolean(com.zenravio.mydating.sodo.R.styleable.XSMNLayout_isRealtime, false);
                a.recycle();
            } catch (RuntimeException e) {
                Utils.printLog(e.getMessage());
            }
        }
    }

    private void initLayout(Context context) {

        inflate(context, R.layout.layout_sxmn, this);

        contentRecyclerView = findViewById(R.id.xsmn_recyclerview);
        RecyclerView labelRecyclerView = findViewById(R.id.xsmn_label_recyclerview);

        contentRecyclerView.setHasFixedSize(false);
        labelRecyclerView.setHasFixedSize(false);

        labelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        labelRecyclerView.setAdapter(new XSMNLabelAdapter(getContext()));
    }

    public void bindData(List<Pair<String, String>>headerStrings, List<String> contents) {
        this.contents = contents;
        // One grid column per header, matching the adapter's columns × 19 positions.
        contentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), headerStrings.size()));
        contentAdapter = new XSMNAdapter(getContext(), headerStrings, this.contents, isRealtime);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * Requires a prior bindData. The list given to bindData is cleared here, so passing that same
     * list object empties the grid.
     */
    public void updateData(List<String> contents) {
        this.contents.clear();
        // The adapter holds this list, so refill it instead of replacing the reference
        this.contents.addAll(contents);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Only the span count changes; the adapter still computes rows and colours from its header
     * count.
     */
    public void updateNumCols(int numCols) {
        contentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), numCols));
    }
}
