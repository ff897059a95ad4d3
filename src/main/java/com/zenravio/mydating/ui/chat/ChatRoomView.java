/*
 * Callbacks ChatRoomPresenter delivers on the main thread: an error message, a fetched profile
 * with its interested value, or chat rooms.
 */
package com.zenravio.mydating.ui.chat;

import com.zenravio.mydating.model.ChatRoom;
import com.zenravio.mydating.model.UserInfo;

import java.util.List;

public interface ChatRoomView {

    void onError(String msg);
    void onGetUserProfileSuccess(UserInfo userInfo,int interested);
    void onGetChatRooms(List<ChatRoom> chatRooms);

}
