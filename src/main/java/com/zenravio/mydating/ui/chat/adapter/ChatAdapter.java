/*
 * Feeds a RecyclerView with one conversation's messages, where addMessage puts new messages at
 * index 0, later pages are appended at the end, and a null entry stands for the footer row.
 * getItemViewType sorts each entry by sender and by an emoji or picture marker in its text.
 * onCreateViewHolder inflates the matching light or dark layout, and onBindViewHolder passes the
 * message to the holder. Every message holder extends ChatHolder, whose bind fills the time label
 * and then calls the subclass's bindData.
 */
package com.zenravio.mydating.ui.chat.adapter;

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
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.ChatMsg;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.ui.profile.photo_list.PhotoViewerActivity;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type codes from getItemViewType. Any code other than the six message codes, ITEM_FOOTER
     * included, gets a footer holder.
     */
    private static final int ITEM_FOOTER = 1;
    private static final int ITEM_ME = 2;
    private static final int ITEM_ME_EMOJI = 3;
    private static final int ITEM_ME_PICTURE = 4;
    private static final int ITEM_REP = 5;
    private static final int ITEM_REP_EMOJI = 6;
    private static final int ITEM_REP_PICTURE = 7;

    /**
     * me decides which messages count as sent by the local user and is passed to the Me holders;
     * rep is passed to the Rep holders.
     */
    private UserInfo me, rep;
    /**
     * May hold null entries, and any null is shown as a footer. After setDataList on an empty
     * adapter this is the caller's own list object, so later changes here also change it.
     */
    private List<ChatMsg> chatMsgList;

    public ChatAdapter(UserInfo me, UserInfo rep) {
        this.me = me;
        this.rep = rep;
        this.chatMsgList = new ArrayList<>();

    }

    /**
     * Removes a trailing null footer if there is one. For example, with 21 entries whose last is
     * null, index 20 is removed and the whole list is redrawn. A non-null last entry or an empty
     * list is left alone.
     */
    public void checkLast() {
        if (chatMsgList != null && chatMsgList.size() > 0)
            if (chatMsgList.get(getItemCount() - 1) == null) {
                chatMsgList.remove(getItemCount() - 1);
                notifyDataSetChanged();
            }
    }

    public void clearData() {
        this.chatMsgList.clear();
        notifyDataSetChanged();
    }

    /**
     * The first page replaces the list. Any later page goes through addDataList, which treats the
     * current last entry as the footer placeholder.
     */
    public void setDataList(List<ChatMsg> messageList) {
        if (chatMsgList.size() > 0)
            addDataList(messageList);
        else {
            this.chatMsgList = messageList;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the current last entry with a page of messages. Requires a non-empty list, because
     * an empty one gives index -1. Example: with 21 entries and the footer at index 20, the footer
     * is removed and a page of 21 fills indexes 20 to 40, announced as one range.
     */
    public void addDataList(List<ChatMsg> messageList) {
        int index = chatMsgList.size() - 1;
        chatMsgList.remove(index);
        notifyItemRemoved(index);
        chatMsgList.addAll(messageList);
        notifyItemRangeInserted(index, messageList.size());
    }

    /**
     * Only the new row is announced, so existing rows shift down without being rebound.
     */
    public void addMessage(ChatMsg msg) {
        chatMsgList.add(0, msg);
        notifyItemInserted(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dark mode is read each time a holder is created, so recycled holders keep the layout
        // they were first inflated with.
        if (AppSetting.getInstance().isDarkMode()) {
            switch (viewType) {
                case ITEM_ME:
                    return new MeHolder(me, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me_dark, parent, false));
                case ITEM_ME_EMOJI:
                    return new MeEmojiHolder(me, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me_emoji_dark, parent, false));
                case ITEM_ME_PICTURE:
                    return new MePhotoHolder(me, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me_picture_dark, parent, false));
                case ITEM_REP:
                    return new RepHolder(rep, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rep_dark, parent, false));
                case ITEM_REP_EMOJI:
                    return new RepEmojiHolder(rep, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rep_emoji_dark, parent, false));
                case ITEM_REP_PICTURE:
                    return new RepPhotoHolder(rep, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rep_picture_dark, parent, false));
                default:
                    return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
            }
        }
        switch (viewType) {
            case ITEM_ME:
                return new MeHolder(me, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me, parent, false));
            case ITEM_ME_EMOJI:
                return new MeEmojiHolder(me, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me_emoji, parent, false));
            case ITEM_ME_PICTURE:
                return new MePhotoHolder(me, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me_picture, parent, false));
            case ITEM_REP:
                return new RepHolder(rep, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rep, parent, false));
            case ITEM_REP_EMOJI:
                return new RepEmojiHolder(rep, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rep_emoji, parent, false));
            case ITEM_REP_PICTURE:
                return new RepPhotoHolder(rep, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_rep_picture, parent, false));
            default:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder classes are sibling types, so at most one branch matches, and footer holders
        // match none and get nothing bound.
        if (holder instanceof MeHolder) {
            ((MeHolder) holder).bind(chatMsgList.get(position));
        } else if (holder instanceof MeEmojiHolder) {
            ((MeEmojiHolder) holder).bind(chatMsgList.get(position));
        } else if (holder instanceof MePhotoHolder) {
            ((MePhotoHolder) holder).bind(chatMsgList.get(position));
        } else if (holder instanceof RepHolder) {
            ((RepHolder) holder).bind(chatMsgList.get(position));
        } else if (holder instanceof RepEmojiHolder) {
            ((RepEmojiHolder) holder).bind(chatMsgList.get(position));
        } else if (holder instanceof RepPhotoHolder) {
            ((RepPhotoHolder) holder).bind(chatMsgList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return chatMsgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry gives ITEM_FOOTER, at the end of the list or anywhere else.
        ChatMsg item = chatMsgList.get(position);
        if (item == null && position == chatMsgList.size() - 1) {
            return ITEM_FOOTER;
        } else if (item != null) {
            // The sender is decided by comparing me.id with the message's user_id; every other id
            // takes the Rep types.
            if (me.id == item.user_id) {
                // The emoji marker is tested first, so text holding both markers is shown as an
                // emoji, and text with neither is shown as plain text.
                if (item.message.contains(":_EMOJI_:"))
                    return ITEM_ME_EMOJI;
                else if (item.message.contains(":_PICTURE_:"))
                    return ITEM_ME_PICTURE;
                return ITEM_ME;
            }
            if (item.message.contains(":_EMOJI_:"))
                return ITEM_REP_EMOJI;
            else if (item.message.contains(":_PICTURE_:"))
                return ITEM_REP_PICTURE;
            return ITEM_REP;
        } else {
            return ITEM_FOOTER;
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    static class MeHolder extends ChatHolder {
        @BindView(R.id.tvMsg)
        MyTextView_Lato_Medium tvMsg;

        public MeHolder(UserInfo user, View view) {
            super(user, view);
        }

        @Override
        public void bindData(ChatMsg item) {
            // A null item or message returns early and leaves whatever text a recycled view last
            // showed. Otherwise the text is URL-decoded as UTF-8, so 'Hi%20there%21' becomes 'Hi
            // there!' and '+' becomes a space.
            if (item == null || item.message == null)
                return;
            try {
                tvMsg.setText(URLDecoder.decode(item.message, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    static class RepHolder extends ChatHolder {
        @BindView(R.id.tvMsg)
        MyTextView_Lato_Medium tvMsg;

        public RepHolder(UserInfo user, View view) {
            super(user, view);
        }

        @Override
        public void bindData(ChatMsg item) {
            // Decodes the same way as MeHolder, for messages from users other than me.
            if (item == null || item.message == null)
                return;
            try {
                tvMsg.setText(URLDecoder.decode(item.message, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    static class MeEmojiHolder extends ChatHolder {
        @BindView(R.id.ivEmoji)
        RoundedImageView ivEmoji;

        public MeEmojiHolder(UserInfo user, View view) {
            super(user, view);
        }

        @Override
        public void bindData(ChatMsg item) {
            if (item != null && item.message != null) {
                // data[1] is the text between the first marker and the next one or the end. For
                // example, ':_EMOJI_:abc' splits to ['', 'abc'] and 'abc' is loaded. When nothing
                // follows the marker, the array has fewer than two elements and the previous image
                // stays.
                String[] data = item.message.split(":_EMOJI_:");
                // resize with centerInside scales the image to fit inside a 150 by 150 box,
                // keeping its aspect ratio.
                if (data != null && data.length > 1)
                    Picasso.with(ivEmoji.getContext())
                            .load(data[1])
                            .resize(150, 150)
                            .centerInside()
                            .into(ivEmoji);
            }
        }
    }

    static class MePhotoHolder extends ChatHolder {
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;

        @OnClick(R.id.ivPicture)
        public void onPicture() {
            // The tag holds the picture location saved by bindData. A null or empty tag means the
            // row has no picture, so the click does nothing.
            String link = (String) ivPicture.getTag();
            if (link == null || link.isEmpty())
                return;
            Intent intent = new Intent(App.getActivity(), PhotoViewerActivity.class);
            intent.putExtra("photos", link);
            intent.putParcelableArrayListExtra("photos-list", new ArrayList<>());
            App.getActivity().startActivity(intent);
        }

        public MePhotoHolder(UserInfo user, View view) {
            super(user, view);
        }

        @Override
        public void bindData(ChatMsg item) {
            if (item != null && item.message != null) {
                // Splits like the emoji rows, but on the picture marker. A found location is
                // displayed and saved in the tag for onPicture; otherwise the image and tag are
                // cleared, so a recycled row neither shows nor opens an older picture.
                String[] data = item.message.split(":_PICTURE_:");
                if (data != null && data.length > 1) {
                    ImageUtils.showChatImage(data[1], App.getContext(), ivPicture);
                    ivPicture.setTag(data[1]);
                } else {
                    ImageUtils.clearImage(App.getContext(), ivPicture);
                    ivPicture.setTag(null);
                }
            }
        }
    }

    static class RepEmojiHolder extends ChatHolder {
        @BindView(R.id.ivEmoji)
        RoundedImageView ivEmoji;

        public RepEmojiHolder(UserInfo user, View view) {
            super(user, view);
        }

        @Override
        public void bindData(ChatMsg item) {
            if (item != null && item.message != null) {
                // Same split and 150 by 150 fit as MeEmojiHolder.
                String[] data = item.message.split(":_EMOJI_:");
                if (data != null && data.length > 1)
                    Picasso.with(ivEmoji.getContext())
                            .load(data[1])
                            .resize(150, 150)
                            .centerInside()
                            .into(ivEmoji);
            }
        }
    }

    static class RepPhotoHolder extends ChatHolder {
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;

        @OnClick(R.id.ivPicture)
        public void onPicture() {
            // Reads the location saved by bindData and ignores the click when it is null or empty.
            String link = (String) ivPicture.getTag();
            if (link == null || link.isEmpty())
                return;
            Intent intent = new Intent(App.getActivity(), PhotoViewerActivity.class);
            intent.putExtra("photos", link);
            intent.putParcelableArrayListExtra("photos-list", new ArrayList<>());
            App.getActivity().startActivity(intent);
        }

        public RepPhotoHolder(UserInfo user, View view) {
            super(user, view);
        }

        @Override
        public void bindData(ChatMsg item) {
            if (item != null && item.message != null) {
                // Same as MePhotoHolder: the image and tag are set together, or cleared together
                // when no location follows the marker.
                String[] data = item.message.split(":_PICTURE_:");
                if (data != null && data.length > 1) {
                    ImageUtils.showChatImage(data[1], App.getContext(), ivPicture);
                    ivPicture.setTag(data[1]);
                } else {
                    ImageUtils.clearImage(App.getContext(), ivPicture);
                    ivPicture.setTag(null);
                }
            }
        }
    }

    /**
     * Base of every message holder. The constructor runs ButterKnife binding for tvTime and the
     * subclass's fields, and bind is the one entry point that onBindViewHolder uses.
     */
    static abstract class ChatHolder extends RecyclerView.ViewHolder {
        /**
         * Held weakly, so the holder does not keep the user object reachable by itself.
         */
        WeakReference<UserInfo> user;
        @BindView(R.id.tvTime)
        MyTextView_Lato_Light tvTime;

        public ChatHolder(UserInfo user, View view) {
            super(view);
            this.user = new WeakReference<>(user);
            ButterKnife.bind(this, view);
        }

        protected void bind(ChatMsg item) {
            // The time string is parsed with the server format and shown in display form. A null
            // or empty time leaves the label's previous text, and bindData runs either way.
            if (item != null && item.time != null && !item.time.isEmpty())
                tvTime.setText(DateUtils.getDisplayTime(tvTime.getContext(), item.time, DateUtils.DATE_TIME_SERVER_FORMAT_2));
            bindData(item);
        }

        public abstract void bindData(ChatMsg item);
    }
}
