/*
 * Feeds the panel's top list. Positions the base RecyclerViewAdapter marks TYPE_NORMAL get their
 * view type, holder and binding from the shared OnExcelPanelListener through its top-specific
 * callbacks, while other base types are left to the base class. Unlike the right-side adapter, it
 * sets no tag and makes no after-bind call.
 */
package com.zenravio.mydating.sodo.ui.winset.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TopRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {
    private OnExcelPanelListener excelPanelListener;

    public TopRecyclerViewAdapter(Context context, List<T> datas, OnExcelPanelListener excelPanelListener) {
        super(context, datas);
        this.excelPanelListener = excelPanelListener;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = super.getItemViewType(position);
        // 2 is the base adapter's type for ordinary items
        if (itemType == TYPE_NORMAL) {
            return excelPanelListener.getTopItemViewType(position);
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (excelPanelListener != null) {
            return excelPanelListener.onCreateTopViewHolder(parent, viewType);
        }
        // With no listener, ordinary items get no holder.
        return null;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (excelPanelListener != null) {
            excelPanelListener.onBindTopViewHolder(holder, position);
        }
    }
}
