package stub.dating;

import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dating server's socket.io side (private chat, ChatSocketManager): "join {user_from, user_to}" ties the
 * socket to its user and opens the pair's room; "send {from_user, to_user, message}" stores the message in that
 * room, echoes "send {message, time}" to the sender and delivers "msg {message, time, from_user}" to the
 * peer's sockets. An unknown peer gets "invalid_user"; a blocked pair "create_room_fail" / "send_fail".
 */
public class ChatSocket {
    private final Dating d;
    private final SocketIoNamespace namespace;

    public ChatSocket(Dating dating, SocketIoServer server) {
        this.d = dating;
        this.namespace = server.namespace("/");
        namespace.on("connection", args -> attach((SocketIoSocket) args[0]));
    }

    private static String userRoom(int id) {
        return "user:" + id;
    }

    private void attach(SocketIoSocket socket) {
        socket.on("join", args -> {
            JSONObject in = (JSONObject) args[0];
            synchronized (d) {
                Dating.User me = d.users.get(in.optInt("user_from"));
                Dating.User peer = d.users.get(in.optInt("user_to"));
                if (me == null || peer == null || "deleted".equals(peer.mode)) {
                    socket.send("invalid_user", json("message", "failed to find user"));
                    return;
                }
                if (d.blocked(me.id, peer.id)) {
                    socket.send("create_room_fail", json("message", "You can't chat with " + peer.name));
                    return;
                }
                socket.joinRoom(userRoom(me.id));
                d.room(me.id, peer.id);
            }
        });
        socket.on("send", args -> {
            JSONObject in = (JSONObject) args[0];
            synchronized (d) {
                Dating.User from = d.users.get(in.optInt("from_user"));
                Dating.User to = d.users.get(in.optInt("to_user"));
                if (from == null || to == null || "deleted".equals(to.mode)) {
                    socket.send("send_fail", json("message", "failed to find user"));
                    return;
                }
                if (d.blocked(from.id, to.id)) {
                    socket.send("send_fail", json("message", "You can't chat with " + to.name));
                    return;
                }
                Dating.Message m = d.send(from, to, in.optString("message"));
                socket.send("send", json("message", m.message, "time", m.time));
                namespace.broadcast(userRoom(to.id), "msg", json("message", m.message, "time", m.time,
                        "from_user", from.id));
            }
        });
    }

    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
