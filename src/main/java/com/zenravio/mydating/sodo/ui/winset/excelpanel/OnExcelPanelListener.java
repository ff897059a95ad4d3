/*
 * Lets the excel panel's adapters hand view typing, holder creation and binding back to one
 * listener. The top row and the left column ask it for view types and holders, and the right area
 * binds its holders through onBindRightViewHolder.
 */
package com.zenravio.mydating.sodo.ui.winset.excelpanel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks through which the excel panel's adapters type, create and bind their rows.
 */
public interface OnExcelPanelListener {
    int getTopItemViewType(int position);

    RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    int getLeftItemViewType(int position);

    RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    void onBindRightViewHolder(RecyclerView.ViewHolder holder, int position);

    void onAfterBind(RecyclerView.ViewHolder holder, int position);
}
