package com.zenravio.mydating.ui.customfonts.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.api.APINetworkImpl;
import com.zenravio.mydating.model.Emoji;
import com.zenravio.mydating.model.api.response.EmojiResponse;
import com.zenravio.mydating.ui.chat.adapter.EmojiAdapter;
import com.zenravio.mydating.utils.UIUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Emoji panel: a grid of the server's emoji list, loaded once a listener is set. A tap is passed
 * to the EmojiListener. destroyView cancels a pending load; the next time the panel is shown
 * without a list, it loads again.
 */
public class EmojiLayout extends LinearLayout implements EmojiAdapter.EmojiListener {
    private static final int COLUMNS = 4;

    private EmojiAdapter adapter;
    private EmojiListener listener;
    private Subscription subscription;
    private boolean loaded;

    public EmojiLayout(Context context) {
        super(context);
        init();
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_emoji, this);
        RecyclerView rvEmoji = findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        adapter = new EmojiAdapter();
        // The adapter's holders keep the listener weakly; this view holds it.
        adapter.setEmojiListener(this);
        rvEmoji.setAdapter(adapter);
    }

    public void setListener(EmojiListener listener) {
        this.listener = listener;
        loadEmojis();
    }

    /**
     * Cancels a load still in flight. The listener and a list already shown are kept, so the
     * panel keeps working when its screen resumes.
     */
    public void destroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && adapter != null && listener != null) {
            loadEmojis();
        }
    }

    private void loadEmojis() {
        if (loaded || (subscription != null && !subscription.isUnsubscribed())) {
            return;
        }
        subscription = APINetworkImpl.getInstance().getEmojis()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmojiResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(EmojiResponse response) {
                        if (response.emojis != null) {
                            loaded = true;
                            adapter.setEmojiList(response.emojis);
                        }
                    }
                });
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (listener != null) {
            listener.onEmojiItemClick(emoji);
        }
    }
}
