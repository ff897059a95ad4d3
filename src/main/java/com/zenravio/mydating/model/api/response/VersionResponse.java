/*
 * API response carrying one integer version number.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class VersionResponse extends BaseResponse {
    @Expose
    public int version;
}
