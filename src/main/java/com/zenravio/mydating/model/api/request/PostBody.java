/*
 * Request body for a post with title, content and region, all @Expose and written under their own
 * names.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PostBody implements Serializable {

    @Expose
    public String title;
    @Expose
    public String content;
    @Expose
    public int region;

    public PostBody(String title, String content, int region) {
        this.title = title;
        this.content = content;
        this.region = region;
    }
}
