/*
 * Backs the notification RecyclerView. notificationList holds the loaded notifications plus, at
 * times, one null placeholder. getItemViewType shows a lone null as the empty-state header and a
 * trailing null after items as the footer. setNotificationList merges each page while keeping that
 * placeholder rule, updateNotification marks a row read, and NotificationHolder draws a row and
 * reports taps to the listener through a weak reference.
 */
package com.zenravio.mydating.ui.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.api.APINetworkImpl;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.Notification;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 1;
    private static final int FOOTER = 2;
    private static final int HEADER = 3;

    List<Notification> notificationList = new ArrayList<>();
    /**
     * Handed to each holder when it is created, so setListener must be called before rows are
     * created.
     */
    NotificationListener listener;

    public interface NotificationListener {
        void onClickNotification(Notification noti);
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * Marks every row with this id as viewed and redraws it with the item as payload. set replaces
     * an element without changing the list size, so the running for-each is not disturbed.
     */
    public void updateNotification(int notification_id) {
        for (Notification item : notificationList) {
            int index = notificationList.indexOf(item);
            // the list may hold a null footer/header placeholder
            if (item != null && item.id == notification_id) {
                item.viewed = 1;
                notificationList.set(index, item);
                notifyItemChanged(index, item);
            }
        }
    }

    public void clear() {
        notificationList.clear();
        notifyDataSetChanged();
    }

    /**
     * The page size picks the case. A null page or one shorter than PAGE_SIZE is the last page and
     * leaves no footer, while a full page keeps a trailing null so another page can follow. When
     * the current list is empty, the passed list itself is adopted, not copied, and may get the
     * null added to it.
     */
    public void setNotificationList(List<Notification> notificationList) {
        int size = this.notificationList.size();
        if (notificationList == null || notificationList.size() < AppSettingConstants.PAGE_SIZE) {
            if (notificationList == null || notificationList.size() <= 0) {
                if (size == 0) {
                    if (notificationList == null) {
                        notificationList = new ArrayList<>();
                    }
                    // An empty result on an empty list leaves a single null, for which
                    // getItemViewType returns HEADER.
                    notificationList.add(null);
                    this.notificationList = notificationList;
                    notifyDataSetChanged();
                } else {
                    // An empty last page after earlier pages removes the trailing footer
                    // placeholder.
                    this.notificationList.remove(size - 1);
                    notifyItemRemoved(size - 1);
                }
            } else {
                if (size == 0) {
                    this.notificationList = notificationList;
                    notifyDataSetChanged();
                } else {
                    // Example: 20 items plus the footer (size 21) and a final page of 7. The
                    // footer at index 20 is removed, the 7 rows land at 20 to 26, and the insert
                    // is reported from index 20.
                    this.notificationList.remove(size - 1);
                    notifyItemRemoved(size - 1);
                    this.notificationList.addAll(notificationList);
                    notifyItemRangeInserted(size - 1, notificationList.size());
                }
            }
        } else {
            if (size == 0) {
                notificationList.add(null);
                this.notificationList = notificationList;
                notifyDataSetChanged();
            } else {
                // A full page goes in before the trailing footer: with size 21 the new rows start
                // at index 20 and the footer moves to the end.
                this.notificationList.addAll(size - 1, notificationList);
                notifyItemRangeInserted(size - 1, notificationList.size());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout follows the dark-mode setting at the time the holder is created, and it is
        // inflated with the App context rather than the parent's.
        if (viewType == ITEM) {
            if (AppSetting.getInstance().isDarkMode()) {
                return new NotificationHolder(listener, LayoutInflater.from(App.getContext()).inflate(R.layout.item_notification_dark, viewGroup, false));
            } else {
                return new NotificationHolder(listener, LayoutInflater.from(App.getContext()).inflate(R.layout.item_notification, viewGroup, false));
            }
        } else if (viewType == FOOTER) {
            return new Footer(LayoutInflater.from(App.getContext()).inflate(R.layout.item_footer, viewGroup, false));
        } else {
            return new Header(LayoutInflater.from(App.getContext()).inflate(R.layout.item_notification_header, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Footer and Header show only their layout, so only notification rows need binding.
        if (holder instanceof NotificationHolder) {
            ((NotificationHolder) holder).bind(notificationList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null at the end after at least one row is the footer, and a null that is the only
        // element is the header. Anything else, including a null at position 0 among other rows,
        // is treated as a row.
        if (position == notificationList.size() - 1 && position > 0 && notificationList.get(position) == null) {
            return FOOTER;
        } else if (position == 0 && notificationList.size() == 1 && notificationList.get(0) == null) {
            return HEADER;
        } else {
            return ITEM;
        }

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUser)
        CircleImageView ivUser;
        @BindView(R.id.tvUnMsg)
        MyTextView_Lato_Medium tvUnMsg;
        @BindView(R.id.tvMsg)
        MyTextView_Lato_Light tvMsg;
        @BindView(R.id.tvTime)
        MyTextView_Lato_Light tvTime;

        /**
         * Held weakly, so a holder kept by the RecyclerView does not keep the listener reachable;
         * if the reference has been cleared, the tap is skipped.
         */
        WeakReference<NotificationListener> listenerWeakReference;

        public NotificationHolder(NotificationListener listener, View itemView) {
            super(itemView);
            listenerWeakReference = new WeakReference<>(listener);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Notification is read back from ivUser's tag, which bind sets, so a tap
                    // reports the item last bound into this recycled holder. A holder that was
                    // never bound has no tag and does nothing.
                    Notification noti = (Notification) ivUser.getTag();
                    if (noti != null && listenerWeakReference != null && listenerWeakReference.get() != null) {
                        listenerWeakReference.get().onClickNotification(noti);
                    }
                }
            });
        }

        public void bind(Notification item) {

            // A null placeholder reaching a row holder leaves the row as it was last drawn.
            if (item == null)
                return;

            ivUser.setTag(item);
            ImageUtils.showAvatarImage(item.url, App.getContext(), ivUser);
            // English phrases in content are replaced by localized strings, and the result is
            // written back into the item, so the change persists for later binds of the same
            // object.
            item.content = item.content.replace("interests you", tvUnMsg.getResources().getString(R.string.noti_interest));
            item.content = item.content.replace("removes interest to you", tvUnMsg.getResources().getString(R.string.noti_remove_interest));
            item.content = item.content.replace("views you", tvUnMsg.getResources().getString(R.string.noti_view));
            item.content = item.content.replace("comment on", tvUnMsg.getResources().getString(R.string.comment_on));
            item.content = item.content.replace("matches with you", tvUnMsg.getResources().getString(R.string.noti_matched));

            // The trimmed name is placed directly in front of content with no separator added.
            String name = item.name == null ? "" : item.name.trim();
            if (item.viewed == 0) {
                tvMsg.setVisibility(View.GONE);
                tvUnMsg.setVisibility(View.VISIBLE);
                tvUnMsg.setText(name + item.content);
                // An unviewed row is reported to the server each time it is bound; item.viewed is
                // not changed here, and a failed report is ignored.
                APINetworkImpl.getInstance().viewNotification(item.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> { }, error -> { });
            } else {
                tvMsg.setVisibility(View.VISIBLE);
                tvUnMsg.setVisibility(View.GONE);
                tvMsg.setText(name + item.content);
            }

            tvTime.setText(DateUtils.getDisplayTime(App.getContext(), item.datetime));
        }
    }

    static class Footer extends RecyclerView.ViewHolder {

        public Footer(View itemView) {
            super(itemView);
        }
    }

    static class Header extends RecyclerView.ViewHolder {

        public Header(View itemView) {
            super(itemView);
        }
    }
}
