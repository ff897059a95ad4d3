/*
 * Holds an outgoing chat message text and its numeric recipient; both fields carry @Expose, so
 * Gson writes them even when it skips unmarked fields.
 */
package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ChatMessageData implements Serializable {
    @Expose
    public String message;
    @Expose
    public int to;
    public ChatMessageData(String message, int to){
        this.message = message;
        this.to =to;
    }
}
