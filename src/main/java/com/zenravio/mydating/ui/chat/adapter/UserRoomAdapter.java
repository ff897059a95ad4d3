/*
 * Lists the signed-in user's chat rooms. setUsers fills the list page by page, each RoomHolder
 * works out which participant is the other person and shows their avatar, name, last message, time
 * and unread count, and a click passes that person's user id to the RoomListener. A null entry
 * gets the footer type, and checkLast strips a trailing null before the next page is appended. Set
 * the listener before holders are created, because each holder captures it when it is made.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.ChatRoom;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * My chat rooms, each shown as the other participant with the last message. A trailing null is
 * the load-more footer.
 */
public class UserRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types: a real room row, or the null placeholder that shows the footer.
     */
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    /**
     * The list may hold null entries. After the first setUsers it is the caller's own list, not a
     * copy, and later pages are appended into it.
     */
    List<ChatRoom> rooms = new ArrayList<>();
    /**
     * It is read only in onCreateViewHolder, so a listener set later does not reach holders that
     * already exist.
     */
    RoomListener listener;

    public interface RoomListener {
        void onRoomClick(int id);
    }

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list also makes the next setUsers take the first-page path.
     */
    public void clearData() {
        rooms.clear();
        notifyDataSetChanged();
    }

    /**
     * The first page becomes the list; a later page replaces the footer of the one before.
     */
    public void setUsers(List<ChatRoom> rooms) {
        // An empty list means this is the first page: the incoming list is adopted whole and the
        // view is refreshed. If that page is itself empty, the next call takes this branch again.
        if (this.rooms.isEmpty()) {
            this.rooms = rooms;
            notifyDataSetChanged();
        } else {
            // Example: 10 rooms plus a footer make 11 entries. checkLast removes index 10, size
            // becomes 10, and a page of 10 is announced as inserted at positions 10 to 19.
            checkLast();
            int size = this.rooms.size();
            this.rooms.addAll(rooms);
            notifyItemRangeInserted(size, rooms.size());
        }
    }

    /**
     * Removes the footer, if the list ends with one.
     */
    public void checkLast() {
        // This is -1 on an empty list, and the guard below skips that case.
        int last = rooms.size() - 1;
        if (last >= 0 && rooms.get(last) == null) {
            rooms.remove(last);
            // The removal is announced before setUsers announces its insert, so the positions
            // RecyclerView sees stay in step.
            notifyItemRemoved(last);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == FOOTER) {
            return new Footer(LayoutInflater.from(App.getContext()).inflate(R.layout.item_footer, viewGroup, false));
        }
        // Dark mode is read only when a holder is created, so holders made before a switch keep
        // their old layout while they are reused.
        int layout = AppSetting.getInstance().isDarkMode() ? R.layout.item_room_dark : R.layout.item_room;
        return new RoomHolder(listener, LayoutInflater.from(App.getContext()).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (holder instanceof RoomHolder) {
            ((RoomHolder) holder).bind(rooms.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null at any position, not only the last, is shown as a footer.
        return rooms.get(position) == null ? FOOTER : ITEM;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    static class RoomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUser)
        CircleImageView ivUser;
        @BindView(R.id.tvName)
        MyTextView_Lato_Bold tvName;
        @BindView(R.id.tvMsg)
        MyTextView_Lato_Light tvMsg;
        @BindView(R.id.tvTime)
        MyTextView_Lato_Light tvTime;
        @BindView(R.id.tvCount)
        MyTextView_Lato_Medium tvCount;

        /**
         * The reference is weak so a holder alone does not keep the listener reachable; once the
         * listener is collected, clicks do nothing.
         */
        WeakReference<RoomListener> listenerWeakReference;

        public RoomHolder(RoomListener listener, View itemView) {
            super(itemView);
            listenerWeakReference = new WeakReference<>(listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the other participant's user id.
                    Integer id = (Integer) ivUser.getTag();
                    // Before bind has run there is no tag, and a collected or null listener leaves
                    // nothing to call; in either case the click is dropped.
                    if (id != null && listenerWeakReference.get() != null) {
                        listenerWeakReference.get().onRoomClick(id);
                    }
                }
            });
        }

        public void bind(ChatRoom room) {
            // Example: my id is 5, user_from is 5 and user_to is 9, so mineFrom is true and the
            // row shows user 9 with the user_to name and photo.
            boolean mineFrom = room.user_from == AppSetting.getInstance().getUser().getId();
            int userId = mineFrom ? room.user_to : room.user_from;
            String name = mineFrom ? room.user_to_name : room.user_from_name;
            String photo = mineFrom ? room.user_to_photo : room.user_from_photo;

            // The click handler reads the id back from this tag, so it must be set on every bind
            // as holders are reused.
            ivUser.setTag(userId);
            // A null or empty photo falls back to the bundled drawable; setting it explicitly also
            // replaces an image left over from a reused row.
            if (photo != null && !photo.isEmpty())
                ImageUtils.showAvatarImage(photo, App.getContext(), ivUser);
            else
                ivUser.setImageResource(R.drawable.users);
            tvName.setText(name == null ? "" : name.trim());
            tvMsg.setText(lastMessage(room.last_msg));
            // last_time is formatted from DATE_TIME_SERVER_FORMAT_2, and a null time shows as
            // blank.
            tvTime.setText(room.last_time == null ? "" : DateUtils.getDisplayTime(App.getContext(), room.last_time, DateUtils.DATE_TIME_SERVER_FORMAT_2));

            // The unread count is mine only when the last message came from the other side.
            if (room.new_msg > 0 && room.msg_user != AppSetting.getInstance().getUser().getId()) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(room.new_msg));
            } else {
                // The badge is hidden, not just emptied, which also clears a count left over from
                // a reused row.
                tvCount.setVisibility(View.GONE);
            }
        }

        /**
         * Photo and emoji messages show as a label; text is stored URL-encoded.
         */
        private String lastMessage(String msg) {
            if (msg == null) {
                return "";
            } else if (msg.contains(":_EMOJI_:")) {
                return tvMsg.getResources().getString(R.string.emoji_msg);
            } else if (msg.contains(":_PICTURE_:")) {
                return tvMsg.getResources().getString(R.string.photo_msg);
            }
            try {
                // Example: "hi%20there" decodes to "hi there", and '+' becomes a space. A
                // malformed escape throws IllegalArgumentException, and the raw text is shown
                // instead.
                return URLDecoder.decode(msg, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return msg;
            }
        }
    }

    /**
     * Holds the load-more view only and binds no data.
     */
    static class Footer extends RecyclerView.ViewHolder {

        public Footer(View itemView) {
            super(itemView);
        }
    }
}
