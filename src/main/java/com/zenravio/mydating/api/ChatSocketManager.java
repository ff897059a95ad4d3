/*
 * Keeps one socket.io connection for a chat with a single partner and relays the server's events
 * to one ChatListener. setup stores the partner id, opens a socket to BASE_URL, registers the
 * event handlers and connects. Once connected, the client emits "join" with the current user and
 * the partner. send emits outgoing messages, the handlers unpack the JSON payloads for echoes,
 * incoming messages and failures, and disconnect unhooks the handlers and drops the socket. setup
 * must run before send, because send and the handlers use the socket that setup creates.
 */
package com.zenravio.mydating.api;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.zenravio.mydating.app.AppSetting;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocketManager {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * every caller shares its socket and listener.
     */
    private static final ChatSocketManager instance = new ChatSocketManager();

    private Socket mSocket;
    /**
     * Holds only one listener: setting another replaces it, and while it is null every event is
     * dropped.
     */
    private ChatListener chatListener;
    /**
     * The chat partner's id, read by the connect handler when it emits "join".
     */
    int user_id;

    public static ChatSocketManager getInstance() {
        return instance;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    private ChatSocketManager() {

    }

    /**
     * If BASE_URL is not a valid URI, IO.socket throws, the stack trace is printed, and no handler
     * is registered and no connection is made.
     */
    public void setup(int user_id) {
        this.user_id = user_id;
        try {
            mSocket = IO.socket(AppSettingConstants.BASE_URL);

            mSocket.on(Socket.EVENT_CONNECT, connectEvent);
            mSocket.on("invalid_user", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (chatListener != null) {
                        chatListener.onInvalidUser("failed to find user");
                    }
                }
            });
            mSocket.on("send", sendMessageEmitter);
            mSocket.on("msg", receiveMessageEmitter);
            mSocket.on("create_room_fail", createRoomFail);
            mSocket.on("send_fail", sendMessageFail);

            // The handlers are attached before connecting, so the connect event that triggers
            // "join" is not missed.
            mSocket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void send(String message, int toUser) {
        JSONObject object = new JSONObject();
        try {
            object.put("from_user", AppSetting.getInstance().getUser().getId());
            object.put("to_user", toUser);
            object.put("message", message);
            // Uses the socket created by setup, so calling send before setup throws a
            // NullPointerException.
            mSocket.emit("send", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // joins the chat room between the current user and the chat partner
    private Emitter.Listener connectEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject object = new JSONObject();
            try {
                object.put("user_from", AppSetting.getInstance().getUserInfo().id);
                object.put("user_to", user_id);

                mSocket.emit("join", object);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener sendMessageEmitter = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // args[0] must be a JSONObject. If "message" or "time" is missing, getString throws,
            // the stack trace is printed and the listener is not called.
            JSONObject object = (JSONObject) args[0];
            try {
                String message = object.getString("message");
                String time = object.getString("time");
                if (chatListener != null) {
                    chatListener.onSend(message, time);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener receiveMessageEmitter = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject object = (JSONObject) args[0];
            try {
                String message = object.getString("message");
                String time = object.getString("time");
                // Unlike the send echo, incoming messages also carry from_user, which is passed to
                // onReceive as the sender id.
                int fromUser = object.getInt("from_user");
                if (chatListener != null) {
                    chatListener.onReceive(fromUser, message, time);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener createRoomFail = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject object = (JSONObject) args[0];
            try {
                String message = object.getString("message");
                if (chatListener != null) {
                    chatListener.onCreateRoomFail(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener sendMessageFail = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject object = (JSONObject) args[0];
            try {
                String message = object.getString("message");
                if (chatListener != null) {
                    chatListener.onSendFail(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A second call does nothing, because mSocket is null after the first.
     */
    public void disconnect() {
        if (mSocket != null) {
            mSocket.off("send", sendMessageEmitter);
            mSocket.off("msg", receiveMessageEmitter);
            mSocket.off("create_room_fail", createRoomFail);
            mSocket.off("send_fail", sendMessageFail);

            mSocket.disconnect();
            mSocket = null;
        }
    }


    /**
     * Each callback gets the message or error string from the server's payload, except
     * onInvalidUser, which always gets the fixed text "failed to find user".
     */
    public interface ChatListener {
        void onSend(String message, String time);
        void onSendFail(String error);
        void onReceive(int user_id, String message, String time);
        void onCreateRoomFail(String error);
        void onInvalidUser(String error);
    }
}
