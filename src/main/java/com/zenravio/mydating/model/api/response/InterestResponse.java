/*
 * API response carrying a single integer match value.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class InterestResponse extends BaseResponse {
    @Expose
    public int match;
}
