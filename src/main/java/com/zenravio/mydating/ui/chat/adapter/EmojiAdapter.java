/*
 * Shows a list of emoji images and reports the tapped one to an EmojiListener. Each holder
 * captures the listener current at its creation. bind stores the row's Emoji in the image's tag so
 * the click handler can read it back.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.model.Emoji;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {
    EmojiListener emojiListener;
    /**
     * Starts empty so that getItemCount returns 0 before setEmojiList. After setEmojiList, the
     * adapter uses the caller's list object.
     */
    List<Emoji> emojiList = new ArrayList<>();

    /**
     * Only holders created after this call get the new listener, because each holder captures it
     * in its constructor.
     */
    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    public void setEmojiList(List<Emoji> emojiList) {
        this.emojiList = emojiList;
        notifyDataSetChanged();
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiHolder(emojiListener, LayoutInflater.from(App.getContext()).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(EmojiHolder holder, int position) {
        holder.bind(emojiList.get(position));
    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        WeakReference<EmojiListener> listener;
        @BindView(R.id.ivEmoji)
        ImageView ivEmoji;

        public EmojiHolder(EmojiListener listener, View itemView) {
            super(itemView);
            this.listener = new WeakReference<>(listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Emoji item = (Emoji) ivEmoji.getTag();
                    // The click is dropped when the tag holds no Emoji or the weakly held listener
                    // has been collected.
                    if (item != null && EmojiHolder.this.listener != null && EmojiHolder.this.listener.get() != null)
                        EmojiHolder.this.listener.get().onEmojiClick(item);
                }
            });
        }

        public void bind(Emoji item) {
            if (item != null) {
                // The image is scaled to fit inside a 200 by 200 box, keeping its aspect ratio.
                Picasso.with(ivEmoji.getContext())
                        .load(item.url)
                        .resize(200, 200)
                        .centerInside()
                        .into(ivEmoji);
            }
            // Set even when item is null, so a recycled row with no item stops reporting its old
            // emoji.
            ivEmoji.setTag(item);
        }
    }

    public interface EmojiListener {
        void onEmojiClick(Emoji emoji);
    }
}
