/*
 * API response wrapping a Gson-exposed list of emojis.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.Emoji;

import java.util.List;

public class EmojiResponse extends BaseResponse {
    @Expose
    public List<Emoji> emojis;

    /**
     * Prints only the emojis list; the inherited message is left out.
     */
    @Override
    public String toString() {
        return "EmojiResponse{" +
                "emojis=" + emojis +
                '}';
    }
}
