/*
 * Shows a list of user detail entries in a RecyclerView, each as a row with a title, a value and
 * an icon. setUserDetailList swaps in a whole new list and redraws every row. onCreateViewHolder
 * picks a dark or light row layout from the dark-mode setting in force when the row is created.
 * The holder's bind then fills in the texts and the icon, and in dark mode it tints the icon
 * white.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.view.UserDetail;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import java.util.ArrayList;
import java.util.List;

public class UserDetailAdapter extends RecyclerView.Adapter<UserDetailAdapter.UserDetailHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 until data is set.
     */
    List<UserDetail> userDetailList = new ArrayList<>();

    public void setUserDetailList(List<UserDetail> userDetailList) {
        this.userDetailList = userDetailList;
        notifyDataSetChanged();
    }

    @Override
    public UserDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dark mode is read once per created holder, so holders that already exist keep their
        // layout if the setting later changes.
        if (AppSetting.getInstance().isDarkMode()) {
            return new UserDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_detail_dark, parent, false));
        }
        return new UserDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(UserDetailHolder holder, int position) {
        holder.bind(userDetailList.get(position));
    }

    @Override
    public int getItemCount() {
        return userDetailList.size();
    }

    static class UserDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        MyTextView_Lato_Medium tvTitle;
        @BindView(R.id.tvValue)
        MyTextView_Lato_Light tvValue;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public UserDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null detail skips every update to the row.
         */
        public void bind(UserDetail detail) {
            if (detail != null) {
                tvTitle.setText(detail.title);
                tvValue.setText(detail.value);
                ivIcon.setImageResource(detail.iconRes);

                if (AppSetting.getInstance().isDarkMode()) {
                    // SRC_ATOP paints white only over the icon's opaque pixels, so the icon keeps
                    // its shape but turns white.
                    ivIcon.setColorFilter(ivIcon.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
            }


        }
    }
}
