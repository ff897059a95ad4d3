/*
 * Keeps the drawer items, lets each item create and bind its own holder, and tracks the checked
 * row by setting a flag on every item. Holders call back into the adapter on a click, using a
 * reference set in onCreateViewHolder.
 */
package com.zenravio.mydating.ui.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Drawer menu list. Each item builds its own row, so the view type is the position. Selecting a
 * row checks it alone and reports its position to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    private List<DrawerItem> items;
    private OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            // Every other item is unchecked; a position outside the list checks none but is still
            // reported to the listener.
            items.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = items.get(viewType).createViewHolder(parent);
        // Items create their holders without the adapter, so it is attached here; onClick depends
        // on it.
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, holders are never shared between rows, so each item
        // is always bound with a holder it created.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DrawerAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while a layout change is pending; setSelected then
            // unchecks every item and reports -1.
            adapter.setSelected(getAdapterPosition());
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
