/*
 * API response carrying an integer count of messages.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;

public class MessageCountResponse extends BaseResponse {
    @Expose
    public int messages_count;
}
