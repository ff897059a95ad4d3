/*
 * API response carrying a single integer point value.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class PointResponse extends BaseResponse {
    @Expose
    public int point;
}
