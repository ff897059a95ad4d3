/*
 * Feeds one list of the excel panel. The base RecyclerViewAdapter decides each position's type,
 * and for positions it marks TYPE_NORMAL this subclass hands the view type, holder creation and
 * binding to the shared OnExcelPanelListener, keeping the base's other types. After binding, it
 * tags the row's view with a (position, 0) pair and then gives the listener an onAfterBind call.
 */
package com.zenravio.mydating.sodo.ui.winset.excelpanel;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;

import java.util.List;

public class RightRecyclerViewAdapter<L> extends RecyclerViewAdapter<L> {
    private OnExcelPanelListener excelPanelListener;

    public RightRecyclerViewAdapter(Context context, List<L> datas, OnExcelPanelListener excelPanelListener) {
        super(context, datas);
        this.excelPanelListener = excelPanelListener;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = super.getItemViewType(position);
        // 2 is the base adapter's type for ordinary items
        if (itemType == TYPE_NORMAL) {
            return excelPanelListener.getLeftItemViewType(position);
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (excelPanelListener != null) {
            return excelPanelListener.onCreateLeftViewHolder(parent, viewType);
        }
        // Without a listener, no holder is created for ordinary items.
        return null;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (excelPanelListener != null) {
            excelPanelListener.onBindRightViewHolder(holder, position);
            // The tag is set before onAfterBind, so that call already sees it.
            holder.itemView.setTag(R.id.dmax_spots_title, new Pair<>(position, 0));
            excelPanelListener.onAfterBind(holder, position);
        }
    }
}
