/*
 * Shows a run of profile photo thumbnails from a list of url strings. Position 3 is always a
 * "more" footer cell whose url is never bound. Every other position loads its url, or a
 * placeholder for the text "null", through Picasso at a size derived from the screen width.
 * setUrls replaces the list and redraws everything.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE = 1;
    private static final int FOOTER_TYPE = 2;
    /**
     * setUrls replaces this with the caller's list, so later outside changes to that list show up
     * on the next redraw.
     */
    List<String> urls = new ArrayList<>();

    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE) {
            // Unlike the other adapters, layouts here are inflated with parent's context.
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_profile_n, parent, false));
        } else {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only item rows bind, so the url at index 3 is never shown.
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).bind(urls.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 is the fourth cell. Lists of three or fewer urls never show the footer, and
        // entries after index 3 are still item rows.
        if (position == 3) {
            return FOOTER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;

        public PhotoHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }


        public void bind(String url) {
            // The literal text "null" loads the placeholder drawable. A real null or an empty url
            // clears the slot.
            if (url != null && (url.equals("null"))) {
                // Size example: a screen 1080 px wide gives (1080 - 150) / 4 = 232 px wide and 930
                // / 5 = 186 px tall, with integer division.
                Picasso.with(App.getContext()).load(R.drawable.photo_holder).resize((UIUtils.getScreenWidth(App.getActivity()) - 150) / 4, (UIUtils.getScreenWidth(App.getActivity()) - 150) / 5)
                        .into(ivPhoto);
            } else if (url != null && !url.isEmpty()) {
                Picasso.with(App.getContext()).load(url).resize((UIUtils.getScreenWidth(App.getActivity()) - 150) / 4, (UIUtils.getScreenWidth(App.getActivity()) - 150) / 5).into(ivPhoto);
            } else {
                ivPhoto.setImageDrawable(null);
            }
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }

}
