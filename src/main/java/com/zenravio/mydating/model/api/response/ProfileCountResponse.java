/*
 * API response with integer viewer, photo and follower counts for a profile.
 */
package com.zenravio.mydating.model.api.response;

public class ProfileCountResponse extends BaseResponse {
    public int viewers;
    public int photos;
    public int followers;

}
