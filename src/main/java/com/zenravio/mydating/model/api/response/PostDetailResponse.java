/*
 * API response for one post, with comment, vote and save values as integers.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.model.Post;

public class PostDetailResponse extends BaseResponse {
    @Expose
    public Post post;
    @SerializedName("comment")
    @Expose
    public int comments;
    @Expose
    public int vote;
    @Expose
    public int save;
}
