package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One row of the notification list. Field names double as JSON keys; content is the English
 * phrase after the sender's name (" views you") and viewed is 0 until the row has been seen.
 */
public class Notification implements Serializable {
    @Expose
    public int id;
    @Expose
    public int user_id_from;
    @Expose
    public String name;
    @Expose
    public String url;
    @Expose
    public String content;
    @Expose
    public int viewed;
    @Expose
    public String datetime;
}
