/*
 * A compound view that inflates a layout holding two RecyclerViews: a fixed label column with a
 * vertical list, and a content grid. The label column is set up during construction. The grid gets
 * its layout manager and adapter only in `bindData`, so `bindData` must run before `updateData`,
 * which otherwise dereferences null `contents` and `contentAdapter`. `updateData` mutates the same
 * list object the adapter reads.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;

import java.util.List;

public class XSMNStatisticalLayout extends LinearLayout {
    private RecyclerView contentRecyclerView;
    private XSMNStatisticalAdapter contentAdapter;
    private List<String> contents;

    public XSMNStatisticalLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public XSMNStatisticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public XSMNStatisticalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.layout_sxmn_statistical, this);
        contentRecyclerView = findViewById(R.id.xsmn_statisticalR);
        RecyclerView labelContent = findViewById(R.id.xsmn_labelStatisticalRV);

        contentRecyclerView.setHasFixedSize(false);
        labelContent.setHasFixedSize(false);

        labelContent.setLayoutManager(new LinearLayoutManager(getContext()));
        labelContent.setAdapter(new XSMNStatisticalLabelAdapter(getContext()));
    }

    public void bindData(List<String> header, List<String> data, List<String> specialPrizes) {
        this.contents = data;
        // The span count equals the header count, so each header cell starts its own column and
        // the grid's columns agree with the adapter's `position % cols` maths.
        contentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), header.size()));
        contentAdapter = new XSMNStatisticalAdapter(getContext(), header, contents, specialPrizes);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    public void updateData(List<String> data) {
        // The adapter keeps a reference to this list, so refill it in place
        this.contents.clear();
        // A null argument leaves the list empty; the adapter then logs the index failures for each
        // data cell.
        if (data != null) {
            this.contents.addAll(data);
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Only the grid span changes; the adapter still derives rows and columns from its header
     * count.
     */
    public void updateNumCols(int cols) {
        contentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), cols));
    }
}
