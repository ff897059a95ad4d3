/*
 * API response that adds a Gson-exposed list of posts.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.Post;

import java.util.List;

public class PostsResponse extends BaseResponse {
    @Expose
    public List<Post> posts;
}
