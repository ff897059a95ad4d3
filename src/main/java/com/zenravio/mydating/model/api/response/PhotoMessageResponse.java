/*
 * API response carrying one photo returned after a photo message.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.UserPhoto;

public class PhotoMessageResponse extends BaseResponse {
    @Expose
    public UserPhoto photo;
}
