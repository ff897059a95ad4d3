/*
 * Gives the excel panel's list adapters a shared shape. It holds the context and the data list and
 * reports one view type for every row. It forwards holder creation and binding to the two abstract
 * methods each subclass implements.
 */
package com.zenravio.mydating.sodo.ui.winset.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the excel panel's adapters: one row per data item, created and bound by the subclass.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the only value getItemViewType returns, so onCreateNormalViewHolder always receives
     * it as viewType.
     */
    public static final int TYPE_NORMAL = 2;

    protected Context mContext;
    /**
     * The list is kept by reference, not copied. It may be null, and getItemCount then reports
     * zero rows.
     */
    protected List<T> mDatas;

    public RecyclerViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindNormalViewHolder(holder, position);
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);
}
