/*
 * API response carrying one photo URL string.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class PhotoUrlResponse extends BaseResponse {
    @Expose
    public String url;
}
