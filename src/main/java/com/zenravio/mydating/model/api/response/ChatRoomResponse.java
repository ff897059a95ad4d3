/*
 * API response that adds a Gson-exposed list of chat rooms to the inherited message.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.ChatRoom;

import java.util.List;

public class ChatRoomResponse extends BaseResponse {

    @Expose
    public List<ChatRoom> rooms;
}
