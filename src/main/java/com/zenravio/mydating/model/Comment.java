/*
 * Holds one comment record mapped by Gson, with its author's id, name and url, an update time, the
 * content and several int values; every field is @Expose.
 */
package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    /**
     * The JSON key is comment_id, so code reading JSON by hand must use that key.
     */
    @Expose
    @SerializedName("comment_id")
    public int id;
    @Expose
    public int comment_parent;
    @Expose
    public int user_id;
    @Expose
    public String name;
    @Expose
    public String url;
    @Expose
    public String time_updated;
    @Expose
    public String content;
    @Expose
    public int level;
    @Expose
    public int online;
    @Expose
    public int points;
}
