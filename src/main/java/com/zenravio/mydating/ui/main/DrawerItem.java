package com.zenravio.mydating.ui.main;

import android.view.ViewGroup;

/**
 * One row of the drawer menu. The row makes and fills its own view holder; DrawerAdapter keeps
 * which row is checked.
 */
public abstract class DrawerItem<T extends DrawerAdapter.ViewHolder> {

    protected boolean isChecked;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder);

    public DrawerItem<T> setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return this;
    }
}
