/*
 * API response that adds a Gson-exposed list of chat messages to the inherited message.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.ChatMsg;

import java.util.List;

public class MessagesResponse extends BaseResponse {

    @Expose
    public List<ChatMsg> messages;
}
