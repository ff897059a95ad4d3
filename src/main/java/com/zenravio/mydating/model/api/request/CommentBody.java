/*
 * Request body for a new comment: content, post id and parent id, all @Expose; the constructor's
 * id_parent argument goes into parent_id.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CommentBody implements Serializable {
    @Expose
    public String content;
    @Expose
    public int post_id;
    @Expose
    public int parent_id;

    public CommentBody(String content, int post_id, int id_parent){
        this.content = content;
        this.post_id = post_id;
        this.parent_id= id_parent;
    }
}
