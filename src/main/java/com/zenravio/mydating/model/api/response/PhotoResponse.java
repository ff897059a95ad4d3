/*
 * API response carrying a list of user photos with the inherited message.
 */
package com.zenravio.mydating.model.api.response;

import com.zenravio.mydating.model.UserPhoto;

import java.util.List;

public class PhotoResponse extends BaseResponse {
    public List<UserPhoto> photos;
}
