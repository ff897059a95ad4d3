/*
 * API response carrying integer liked and reported values returned by the server.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class CheckLikeResponse extends BaseResponse {
    @Expose
    public int liked;
    @Expose
    public int reported;
}
