/*
 * Feeds a RecyclerView with user avatars page by page, using a null list entry to mark a row that
 * holds no user. setUserPhotoList appends a page, and after a full page of PAGE_SIZE it adds a
 * trailing null so a footer row shows at the end. checkLast removes that trailing null, or puts a
 * single null into an empty list so one header row shows instead. getItemViewType maps a trailing
 * null to the footer and a lone null to the header. Bound rows tag the avatar with their UserInfo,
 * which the click handler reads to open that user's profile.
 */
package com.zenravio.mydating.ui.adapter;

import android.content.Intent;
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
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.profile.ProfileActivity;
import com.zenravio.mydating.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserOvalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private static final int HEADER_VIEW = 3;

    private List<UserInfo> userPhotoList = new ArrayList<>();

    public void setUserPhotoList(List<UserInfo> userList) {
        // For a non-empty list, the last entry is removed without being checked, on the assumption
        // that it is the footer null added after the previous full page. For example, PAGE_SIZE
        // users plus a null gives size PAGE_SIZE+1, so position is PAGE_SIZE. The null is removed
        // there and the new page is inserted starting at that same position. The caller's list
        // gets a null appended when it is a full page.
        if (userPhotoList != null && userPhotoList.size() > 0) {
            if (userList.size() == AppSettingConstants.PAGE_SIZE) {
                userList.add(null);
            }
            int position = userPhotoList.size() - 1;
            userPhotoList.remove(position);
            notifyItemRemoved(position);
            userPhotoList.addAll(userList);
            notifyItemRangeInserted(position, userList.size());
        } else {
            // With an empty list the caller's list object itself becomes the backing list, so
            // later appends here also change the caller's list.
            userPhotoList = userList;
            if (userPhotoList.size() == AppSettingConstants.PAGE_SIZE) {
                userPhotoList.add(null);
            }
            notifyDataSetChanged();
        }
    }

    public void checkLast(List<UserInfo> userList) {
        if (userPhotoList != null && userPhotoList.size() == 0) {
            userPhotoList.add(null);
            notifyDataSetChanged();
        } else if (userPhotoList != null && userPhotoList.size() > 0) {
            // A trailing null is dropped here. This also removes the lone header null, which
            // leaves the list empty again.
            if (userPhotoList.get(getItemCount() - 1) == null) {
                userPhotoList.remove(getItemCount() - 1);
                notifyDataSetChanged();
            }
        }
    }

    public void clearData() {
        userPhotoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than item or header gets a footer row.
        if (viewType == ITEM_VIEW) {
            return new UserOvalHolder(LayoutInflater.from(App.getContext())
                    .inflate(R.layout.item_user_oval, parent, false));
        } else if (viewType == HEADER_VIEW) {
            return new HeaderHolder(LayoutInflater.from(App.getContext())
                    .inflate(R.layout.view_header_empty_list, parent, false));
        } else {
            return new FooterHolder(LayoutInflater.from(App.getContext())
                    .inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows show fixed layouts, so only user rows are bound to data.
        if (holder instanceof UserOvalHolder) {
            ((UserOvalHolder) holder).bind(userPhotoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return userPhotoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Requiring position > 0 stops a lone null at position 0 from being read as a footer. For
        // example, with [null] the first check fails and the second one returns HEADER_VIEW. With
        // [u1, u2, null], position 2 returns FOOTER_VIEW.
        if (position > 0 && position == getItemCount() - 1) {
            if (userPhotoList != null && userPhotoList.size() > 0)
                if (userPhotoList.get(getItemCount() - 1) == null) {
                    return FOOTER_VIEW;
                }
        }
        if (position == 0 && userPhotoList != null && userPhotoList.size() == 1) {
            if (userPhotoList.get(0) == null) {
                return HEADER_VIEW;
            }
        }
        return ITEM_VIEW;
    }

    static class UserOvalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUser)
        CircleImageView ivUser;
        @BindView(R.id.ivLike)
        ImageView ivLike;

        public UserOvalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserInfo user) {
            if (user != null) {
                ivUser.setTag(user);
                // A missing or empty url falls back to the default users drawable. Both branches
                // resize the image to 200x200.
                if (user.url == null || user.url.isEmpty()) {
                    Picasso.with(App.getActivity()).load(R.drawable.users).resize(200, 200).into(ivUser);
                } else {
                    Picasso.with(App.getActivity()).load(ImageUtils.getImageUrl(user.url))
                            .placeholder(R.drawable.users).resize(200, 200).into(ivUser);
                }
                ivLike.setColorFilter(ivLike.getResources().getColor(R.color.colorAccent));
            }
        }

        @OnClick(R.id.ivUser)
        public void onClick() {
            Intent intent = new Intent(App.getContext(), ProfileActivity.class);
            // The tag is set only in bind when the user is non-null, so this depends on the row
            // having been bound with a user.
            intent.putExtra("user_id", ((UserInfo) ivUser.getTag()).id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Needed because the app context is not an activity
            App.getContext().startActivity(intent);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
