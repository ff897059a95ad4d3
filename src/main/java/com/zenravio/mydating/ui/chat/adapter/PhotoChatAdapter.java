/*
 * Lists chat photo file paths in a RecyclerView, where a null in the last position is drawn as a
 * footer row. setPhotoPathList appends such a null to each batch, while checkLast drops the last
 * entry and appends a batch without adding one. Each photo row loads its file through Picasso, and
 * a tap passes the path to the listener the row was created with.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.model.PhotoChat;
import com.zenravio.mydating.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When the adapter is empty, setPhotoPathList and checkLast store the caller's list object
     * here rather than a copy. Later clear, remove or add calls therefore change that list too.
     */
    List<PhotoChat> photoPathList = new ArrayList<>();

    private static final int FOOTER = 1;
    private static final int ITEM = 2;
    /**
     * Read only in onCreateViewHolder. Holders created before setListener keep the listener that
     * was set when they were made.
     */
    PhotoChatListener listener;
    public void setListener(PhotoChatListener listener) {
        this.listener = listener;
    }

    public void clear() {
        photoPathList.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the last entry, normally the footer null, and appends the new items at that spot. For
     * example, [a, b, null] with [c] becomes [a, b, c], reported as a removal at 2 and then one
     * insertion at 2. An empty adapter just takes the new list, and a null or empty argument only
     * removes the last entry.
     */
    public void checkLast(List<PhotoChat> photoPathList) {
        if (this.photoPathList.size() > 0) {
            int pos = this.photoPathList.size() - 1;
            this.photoPathList.remove(pos);
            notifyItemRemoved(pos);
            if (photoPathList != null && photoPathList.size() > 0) {
                this.photoPathList.addAll(photoPathList);
                notifyItemRangeInserted(pos, photoPathList.size());
            }
        } else {
            if (photoPathList != null && photoPathList.size() > 0) {
                this.photoPathList = photoPathList;
                notifyDataSetChanged();
            }
        }



    }


    public void setPhotoPathList(List<PhotoChat> photoPathList) {
        if (photoPathList.size() > 0) {

            // The trailing null is added to the incoming list itself, so the caller's list is
            // changed.
            photoPathList.add(null);
            if (this.photoPathList.size() == 0) {
                this.photoPathList = photoPathList;
                notifyDataSetChanged();
            } else {
                // Inserts the batch before the current last entry. With three entries and the
                // batch [c, d], the batch becomes [c, d, null], pos is 2, and three insertions at
                // 2 are reported.
                int pos = this.photoPathList.size() - 1;
                this.photoPathList.addAll(pos, photoPathList);
                notifyItemRangeInserted(pos, photoPathList.size());
            }

        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM:
                return new PhotoChatHolder( listener, LayoutInflater.from(App.getContext()).inflate(R.layout.item_photo_chat, viewGroup, false));

            default:
                return new FooterHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_footer_photo, viewGroup, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PhotoChatHolder) {
            ((PhotoChatHolder) holder).bind(photoPathList.get(position));

        }

    }

    /**
     * Define las vista que deberá utilizar el objeto
     **/
    @Override
    public int getItemViewType(int position) {

        // Only a null in the final position is a footer. A null anywhere else gets the ITEM type
        // and binds as a blank photo row.
        if (position == photoPathList.size() - 1)
            if (photoPathList.size() > 0)
                if (photoPathList.get(position) == null)
                    return FOOTER;

        return ITEM;
    }

    @Override
    public int getItemCount() {
        return photoPathList.size();
    }


    static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View view) {
            super(view);
        }
    }

    static class PhotoChatHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
        /**
         * Held weakly so the row does not keep the listener alive. A click after the listener has
         * been collected does nothing.
         */
        WeakReference<PhotoChatListener> listenerWeakReference;


        public PhotoChatHolder(PhotoChatListener listener, View view) {
            super(view);
            listenerWeakReference = new WeakReference<>(listener);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ivPhoto)
        public void onPhotoClick() {
            String tag = (String) ivPhoto.getTag();
            if (tag != null)
                if (listenerWeakReference != null)
                if (listenerWeakReference.get() != null)
                listenerWeakReference.get().onPhotoSelect(tag);
        }

        /**
         * The path is both loaded and stored as the tag for the click handler. Images are scaled
         * to fit within 200x300 keeping their shape, so 1000x1000 becomes 200x200. A reused cell
         * with no path is left blank and selects nothing.
         */
        public void bind(PhotoChat photoChat) {
            ivPhoto.setTag(null);
            ImageUtils.clearImage(App.getContext(), ivPhoto);
            if (photoChat != null)
                if (photoChat.path != null) {
                    if (!photoChat.path.isEmpty()) {
                        ivPhoto.setTag(photoChat.path);
                        Picasso.with(App.getContext()).load(
                                new File(photoChat.path))
                                .resize(200, 300)
                                .centerInside()
                                .into(ivPhoto);
                    }
                }

        }

    }

    public interface PhotoChatListener {
        public void onPhotoSelect( String path);
    }
}
