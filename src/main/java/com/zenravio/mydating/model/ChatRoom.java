/*
 * Describes one chat room entry: the room id, both sides' ids, names and photo strings, the
 * new_msg value and the last message text and time. All eleven fields are @Expose and keep their
 * Java names as JSON keys.
 */
package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ChatRoom implements Serializable {
    @Expose
    public int room_id;
    @Expose
    public int user_from;
    @Expose
    public String user_from_name;
    @Expose
    public int msg_user;
    @Expose
    public String user_from_photo;
    @Expose
    public int user_to;
    @Expose
    public String user_to_name;
    @Expose
    public String user_to_photo;
    @Expose
    public int new_msg;
    @Expose
    public String last_msg;
    @Expose
    public String last_time;
}
