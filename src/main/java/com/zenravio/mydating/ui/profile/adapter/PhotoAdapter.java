/*
 * Shows a user's photos in a RecyclerView from a list of UserPhoto, where a null entry is a marker
 * row rather than a photo. setData pages in results: a full page gets a trailing null, which
 * getItemViewType turns into a footer row. The next page is then inserted before that marker, or
 * replaces it. A list holding a single null shows a header row instead. Photo rows load their
 * image and, on click, open PhotoViewerActivity with the clicked url and a copy of the list that
 * has its first null removed. The holders reach that list through a weak reference that is
 * refreshed on each bind.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.model.Photo;
import com.zenravio.mydating.model.UserPhoto;
import com.zenravio.mydating.ui.profile.photo_list.PhotoViewerActivity;
import com.zenravio.mydating.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE = 1;
    private static final int FOOTER_TYPE = 2;
    private static final int HEADER_TYPE = 3;
    private Photo avatar;

    private List<UserPhoto> photoList = new ArrayList<>();

    /**
     * The list is used as given, marker included or not; the append branch of setData assumes that
     * its last entry is the footer marker.
     */
    public void setDataDetail(List<UserPhoto> photoList) {
        this.photoList = photoList;
        notifyDataSetChanged();
    }

    /**
     * Adds a photo with only its url set at index 0, which shifts every existing row down by one.
     */
    public void prepend(String url) {
        UserPhoto photo = new UserPhoto();
        photo.url = url;
        photoList.add(0, photo);
        notifyItemInserted(0);
    }

    // A full page of 20 photos keeps a trailing null entry as the footer.
    public void setData(List<UserPhoto> photos) {
        // First page: a null or empty result leaves the adapter empty and sends no notification. A
        // full page is kept as the caller's own list, with the marker appended to it.
        if (photoList.size() == 0) {
            if (photos != null && photos.size() > 0) {
                if (photos.size() == AppSettingConstants.PAGE_SIZE) {
                    photos.add(null);
                }
                this.photoList = photos;
                notifyDataSetChanged();
            }
        } else {
            // Later pages: the current last entry is taken to be the footer marker at index
            // position - 1.
            int position = photoList.size();
            if (photos != null && photos.size() > 0) {

                // Example: 20 photos + null is size 21. A new full page is inserted at index 20,
                // before the marker, giving 40 photos + null.
                if (photos.size() == AppSettingConstants.PAGE_SIZE) {
                    photoList.addAll(position - 1, photos);
                    notifyItemRangeInserted(position - 1, photos.size());
                } else {
                    // A short page is the last one: the marker is removed and the photos are
                    // appended in its place. For example, 20 photos + 5 gives 25 rows and no
                    // footer.
                    photoList.remove(position - 1);
                    notifyItemRemoved(position - 1);
                    photoList.addAll(photos);
                    notifyItemRangeInserted(position - 1, photos.size());
                }
            } else {
                // An empty or null later page also ends paging by dropping the marker.
                photoList.remove(position - 1);
                notifyItemRemoved(position - 1);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with the context from App; parent only supplies layout params
        // because attachToRoot is false.
        if (viewType == ITEM_TYPE) {
            // Each holder is given the current list again on every bind, so replacing photoList
            // reaches holders made earlier.
            return new PhotoHolder((ArrayList<UserPhoto>) photoList, LayoutInflater.from(App.getContext()).inflate(R.layout.item_photo_profile, parent, false));
        } else if (viewType == HEADER_TYPE) {
            return new HeaderHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_header_photo, parent, false));
        } else {
            return new FooterHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // photoList must be an ArrayList here and in onCreateViewHolder, or the cast throws
        // ClassCastException; lists from setData and setDataDetail are used as given.
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).photoList = new WeakReference<>((ArrayList<UserPhoto>) photoList);
            ((PhotoHolder) holder).bind(photoList.get(position), avatar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A footer needs a null last entry that is not the only row; a header needs a list of
        // exactly one null. So [null] is a header and [a, null] has a footer. In [null, a], index
        // 0 is an item row that binds as an empty image.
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

    /**
     * The weak reference keeps the holder from keeping the list alive; onPhotoClick reads it
     * through get().
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        RoundedImageView ivPhoto;

        WeakReference<ArrayList<UserPhoto>> photoList;

        public PhotoHolder(ArrayList<UserPhoto> photoList, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.photoList = new WeakReference<>(photoList);
        }

        Photo avatar;

        @OnClick(R.id.ivPhoto)
        public void onPhotoClick() {
            // The tag is the bound photo when its url is non-empty. Any other row ignores the
            // click.
            UserPhoto photo = (UserPhoto) ivPhoto.getTag();
            if (photo != null) {
                // The clicked url goes under "photos" and the list under "photos-list";
                // putParcelableArrayListExtra requires UserPhoto to be Parcelable.
                Intent intent = new Intent(App.getActivity(), PhotoViewerActivity.class);
                intent.putExtra("photos", photo.url);
                ArrayList<UserPhoto> photos = new ArrayList<>(photoList.get());
                // remove(null) drops only the first null, which is the footer marker when a footer
                // is present.
                photos.remove(null);
                intent.putParcelableArrayListExtra("photos-list", photos);
                App.getActivity().startActivity(intent);
            }
        }

        public void bind(UserPhoto photo, Photo avatar) {
            this.avatar = avatar;
            // A null photo or blank url clears the image and tag of the previous bind.
            if (photo != null && photo.url != null && !photo.url.isEmpty()) {
                ImageUtils.showChatImage(photo.url, ivPhoto.getContext(), ivPhoto);
                ivPhoto.setTag(photo);
            } else {
                ivPhoto.setImageDrawable(null);
                ivPhoto.setTag(null);
            }
        }
    }

    /**
     * Header and footer rows only inflate their layouts; onBindViewHolder binds nothing into them.
     */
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

}
