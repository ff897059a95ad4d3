/*
 * Plain record of one chat message as Gson maps it: ids, sender, recipient, room, text, time
 * string and a seen value, all @Expose under their own names.
 */
package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ChatMsg implements Serializable {
    @Expose
    public int id;
    @Expose
    public int receipent;
    @Expose
    public int user_id;
    @Expose
    public String time;
    @Expose
    public String message;
    @Expose
    public int seen;
    @Expose
    public int room_id;
}
