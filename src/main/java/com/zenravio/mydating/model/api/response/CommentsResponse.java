/*
 * API response holding a comments list, a separate parents list of comments, and a float totals
 * value.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.Comment;

import java.util.List;

public class CommentsResponse extends BaseResponse {
    @Expose
    public List<Comment> comments;
    @Expose
    public List<Comment> parents;
    @Expose
    public float totals;
}
