/*
 * Lists page numbers as tappable rows and passes the tapped page to a NavigationListener.
 * setIntegerList swaps in the page list and refreshes every row. Each bound row stores its page as
 * the title's tag and shows it as text, and a tap reads the tag back. The light or dark row layout
 * is chosen from AppSetting when each row is created.
 */
package com.zenravio.mydating.ui.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setIntegerList stores the given list itself, not a copy, so later changes to that list
     * appear only after another refresh.
     */
    List<Integer> integerList = new ArrayList<>();
    /**
     * Handed to each holder when it is created, so setListener must be called before rows exist;
     * rows already created keep the listener they were given.
     */
    NavigationListener listener;

    public void setIntegerList(List<Integer> integerList) {
        this.integerList = integerList;
        notifyDataSetChanged();
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public interface NavigationListener {
        void onNavigationClick(int page);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode is read only when a row is created, so rows created before a mode switch keep
        // their old layout.
        if (AppSetting.getInstance().isDarkMode())
            return new NavigationHolder(listener, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_dark, parent, false));
        else
            return new NavigationHolder(listener, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NavigationHolder)
            ((NavigationHolder) holder).bind(integerList.get(position));
    }

    @Override
    public int getItemCount() {
        return integerList.size();
    }

    static class NavigationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        MyTextView_Lato_Medium tvTitle;
        /**
         * Held weakly, so once nothing else keeps the listener alive, taps do nothing.
         */
        WeakReference<NavigationListener> listenerWeakReference;

        public NavigationHolder(NavigationListener listener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listenerWeakReference = new WeakReference<>(listener);
        }


        @OnClick(R.id.tvTitle)
        public void onTitleClick() {
            // Relies on bind having stored an Integer tag, which is unboxed to the page number; a
            // row showing 3 reports page 3.
            int page = (int) tvTitle.getTag();
            if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                listenerWeakReference.get().onNavigationClick(page);
            }
        }

        public void bind(int page) {
            tvTitle.setTag(page);
            tvTitle.setText(String.valueOf(page));
        }
    }
}
