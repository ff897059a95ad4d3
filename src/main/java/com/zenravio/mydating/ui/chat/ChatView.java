/*
 * Callbacks ChatRoomActivity implements: an error, loaded messages, point removal, an uploaded
 * photo's URL, and a page of photos to pick from.
 */
package com.zenravio.mydating.ui.chat;

import com.zenravio.mydating.model.ChatMsg;
import com.zenravio.mydating.model.PhotoChat;

import java.util.List;

public interface ChatView {
    void onError(String msg);
    void onLoadMessagesSuccess(List<ChatMsg> chatMsgs);
    void onRemovePoint();
    void onChatPhotoUpload(String msg);
    void onLoadPhotoSuccess(List<PhotoChat> photoChats);
}
