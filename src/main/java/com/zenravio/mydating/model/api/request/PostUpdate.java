/*
 * Request body with only title and content as @Expose fields; unlike PostBody it has no region.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PostUpdate implements Serializable {
    @Expose
    public String title;
    @Expose
    public String content;

    public PostUpdate(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
