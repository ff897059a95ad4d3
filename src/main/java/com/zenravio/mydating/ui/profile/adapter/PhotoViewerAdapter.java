/*
 * Lists UserPhoto images for the photo viewer, with the same null-marker rows as PhotoAdapter: a
 * trailing null is a footer and a lone null is a header. Clicks on photo rows go to a
 * PhotoViewerListener set with setListener. Each holder keeps, weakly, the listener that was
 * current when it was created. So setListener must be called before rows are created, or those
 * rows drop clicks.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.model.Photo;
import com.zenravio.mydating.model.UserPhoto;
import com.zenravio.mydating.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only in onCreateViewHolder, so replacing it later does not reach holders that already
     * exist.
     */
    PhotoViewerListener listener;
    private static final int ITEM_TYPE = 1;
    private static final int FOOTER_TYPE = 2;
    private static final int HEADER_TYPE = 3;
    private Photo avatar;


    private List<UserPhoto> photoList = new ArrayList<>();

    public void setListener(PhotoViewerListener listener) {
        this.listener = listener;
    }

    /**
     * No paging method exists here, so a footer row appears only if the caller's list already ends
     * with null.
     */
    public void setDataDetail(List<UserPhoto> photoList) {
        this.photoList = photoList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE) {
            return new PhotoHolder(listener, LayoutInflater.from(App.getContext()).inflate(R.layout.item_photo_viewer, parent, false));
        } else if (viewType == HEADER_TYPE) {
            return new HeaderHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_header_photo, parent, false));
        } else {
            return new FooterHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).bind(photoList.get(position), avatar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [a, b, null] shows a footer at index 2, and [null] shows a header.
        if (position == photoList.size() - 1 && photoList.get(position) == null && position > 0) {
            return FOOTER_TYPE;
        } else if (position == 0 && photoList.get(position) == null && photoList.size() == 1) {
            return HEADER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;

        /**
         * Weak so holders do not keep the listener alive; if the listener was collected, or was
         * null at creation, clicks are dropped.
         */
        WeakReference<PhotoViewerListener> listener;

        public PhotoHolder(PhotoViewerListener listener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = new WeakReference<>(listener);
        }

        Photo avatar;

        @OnClick(R.id.ivPhoto)
        public void onPhotoClick() {
            UserPhoto photo = (UserPhoto) ivPhoto.getTag();
            // Only rows bound with a non-empty url carry a tag, so empty rows never reach the
            // listener.
            if (photo != null) {
                if (listener != null && listener.get() != null) {
                    listener.get().onPhotoViewerClick(photo);
                }
            }
        }

        public void bind(UserPhoto photo, Photo avatar) {
            this.avatar = avatar;
            // A null photo or blank url clears the previous image and tag.
            if (photo != null && photo.url != null && !photo.url.isEmpty()) {
                ImageUtils.showChatImage(photo.url, ivPhoto.getContext(), ivPhoto);
                ivPhoto.setTag(photo);
            } else {
                ivPhoto.setImageDrawable(null);
                ivPhoto.setTag(null);
            }
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);

        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the clicked photo, the same object that was passed to bind.
     */
    public interface PhotoViewerListener {
        void onPhotoViewerClick(UserPhoto photo);
    }
}
