package com.zenravio.mydating.ui.customfonts.emoji;

import com.zenravio.mydating.model.Emoji;

/**
 * Receives the emoji tapped in an EmojiLayout.
 */
public interface EmojiListener {
    void onEmojiItemClick(Emoji emoji);
}
