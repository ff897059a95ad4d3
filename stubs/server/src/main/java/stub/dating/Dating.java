/*
 * Keeps the dating service's state, with users, photos, notifications, rooms, messages, posts,
 * comments and documents all numbered from one shared counter, and turns each request into a Gson
 * JsonObject or an ApiError carrying the HTTP status. Sign-in goes through validate or register,
 * which hand out a random 48-hex-digit token that caller later maps back to the user; most other
 * methods take that user as me. User lists pass through others, so deleted and blocked users drop
 * out, and then page cuts them into 1-based pages of 20, or 10 for comments.
 */
package stub.dating;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands for the dating app's own server: the state it keeps (users, tokens, photos, views, interests, blocks,
 * points, notifications, chat rooms and messages, posts, votes, saves, comments, the Firestore stand-in's
 * documents), all in memory, and every answer computed from it. Callers hold the lock (synchronized on this).
 */
public class Dating {
    /** DateUtils.DATE_TIME_SERVER_FORMAT_2, UTC; every time the server sends uses it. */
    public static final DateTimeFormatter FORMAT_2 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final int TOKEN_LIFETIME_MS = 7 * 24 * 3600 * 1000;
    static final int START_POINTS = 20;
    static final int PAGE = 20;
    static final int COMMENT_PAGE = 10;

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An answer other than 200: the status and the text sent as {"err": ...}. */
    public static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String err) {
            super(err);
            this.status = status;
        }
    }

    /** UserInfo as the client reads it; transient fields are kept but never sent. */
    static class User {
        int id;
        String phone;
        String name;
        int gender;
        String birth;
        int region;
        String mode = "active";
        int level;
        int points = START_POINTS;
        int online;
        String last_visit;
        double latt;
        double longt;
        String address;
        int country_id;
        int state_id;
        int education, height, weight, smoking, drinking, appear;
        String job;
        String url;
        int avatar_id;
        int setting_notification = 1;
        transient String ids;
        transient String fcmToken;
        transient String banMessage;
        transient String banExpire;
    }

    static class Photo {
        int photo_id;
        int user_id;
        String description;
        int morder;
        String mdatetime;
        String url;
        int reported;
        int liked;
    }

    /** A view, interest or block from one user to another. */
    static class Link {
        final int from;
        final int to;
        final String time;

        Link(int from, int to) {
            this.from = from;
            this.to = to;
            this.time = now();
        }
    }

    static class Notification {
        int id;
        transient int user_id;
        int user_id_from;
        String content;
        int type;
        int post_id;
        int viewed;
        String datetime;
    }

    static class Room {
        int room_id;
        int user_from;
        int user_to;
        int msg_user;
        String last_msg;
        String last_time;
        transient int unreadFrom;
        transient int unreadTo;
        transient int lastId;
    }

    static class Message {
        int id;
        int user_id;
        int receipent;
        String message;
        String time;
        int seen;
        int room_id;
    }

    static class Post {
        int post_id;
        int user_id;
        String title;
        String content;
        int region;
        String time_created;
        String time_updated;
        int views;
        transient Map<Integer, Integer> votes = new LinkedHashMap<>();
    }

    static class Comment {
        int comment_id;
        transient int post_id;
        int comment_parent;
        int user_id;
        String content;
        String time_updated;
    }

    final int version;
    private final Path photoDir;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Link> views = new ArrayList<>();
    final List<Link> interests = new ArrayList<>();
    final List<Link> blocks = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<Room> rooms = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Link> saves = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, List<JsonObject>> firestore = new HashMap<>();
    /** Logins to ban at their next sign-in (the --ban start option). */
    public final java.util.Set<String> bans = new java.util.HashSet<>();

    public Dating(int version) throws IOException {
        this.version = version;
        this.photoDir = Files.createTempDirectory("dating-photos");
    }

    public Path photoDir() {
        return photoDir;
    }

    static String now() {
        return FORMAT_2.format(Instant.now());
    }

    int newId() {
        return nextId++;
    }

    // ---- sign-in -------------------------------------------------------------------------------

    JsonObject validate(JsonObject body) {
        User u = byPhone.get(str(body, "phone"));
        if (u == null) {
            throw new ApiError(404, "user not registered");
        }
        if ("deleted".equals(u.mode)) {
            return obj("mode", "deleted", "message", "This account was deleted");
        }
        if (bans.remove(u.phone)) {
            u.mode = "ban";
            u.banMessage = "This account is banned for a week";
            u.banExpire = FORMAT_2.format(Instant.now().plus(java.time.Duration.ofDays(7)));
        }
        if ("ban".equals(u.mode)) {
            return obj("mode", "ban", "message", u.banMessage, "expire", u.banExpire, "user", u);
        }
        u.ids = str(body, "ids");
        return session(u, "Welcome back");
    }

    JsonObject register(JsonObject body) {
        String phone = str(body, "phone");
        String name = str(body, "name");
        if (phone == null || phone.isEmpty() || name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "phone and name are required");
        }
        User old = byPhone.get(phone);
        if (old != null && !"deleted".equals(old.mode)) {
            throw new ApiError(409, "already registered");
        }
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.name = name;
        u.gender = integer(body, "gender");
        u.birth = str(body, "birth");
        u.ids = str(body, "ids");
        u.region = integer(body, "region");
        u.last_visit = now();
        users.put(u.id, u);
        byPhone.put(phone, u);
        return session(u, "Registered");
    }

    private JsonObject session(User u, String message) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), u.id);
        return obj("user", u, "token", token.toString(), "token_created", now(), "expired", TOKEN_LIFETIME_MS,
                "mode", u.mode, "message", message);
    }

    /** The caller named by x-access-token. */
    User caller(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new ApiError(401, "invalid token");
        }
        return users.get(id);
    }

    JsonObject logout(User me, String token) {
        tokens.remove(token);
        me.online = 0;
        return msg("Logged out");
    }

    JsonObject deleteAccount(User me) {
        me.mode = "deleted";
        me.online = 0;
        return msg("Account deleted");
    }

    // ---- users ---------------------------------------------------------------------------------

    User user(int id) {
        User u = users.get(id);
        if (u == null || "deleted".equals(u.mode)) {
            throw new ApiError(404, "user not found");
        }
        return u;
    }

    boolean live(int id) {
        return !"deleted".equals(users.get(id).mode);
    }

    boolean blocked(int a, int b) {
        return has(blocks, a, b) || has(blocks, b, a);
    }

    static boolean has(List<Link> links, int from, int to) {
        return find(links, from, to) != null;
    }

    static Link find(List<Link> links, int from, int to) {
        for (Link l : links) {
            if (l.from == from && l.to == to) {
                return l;
            }
        }
        return null;
    }

    /** The users a list may show me: not me, not deleted, not blocked either way. */
    List<User> others(User me) {
        return users.values().stream()
                .filter(u -> u.id != me.id && live(u.id) && !blocked(me.id, u.id))
                .collect(Collectors.toList());
    }

    JsonObject userInfo(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        Country c = Country.find(u.country_id);
        if (c != null) {
            o.addProperty("country_title", c.title);
            Country.State s = c.state(u.state_id);
            if (s != null) {
                o.addProperty("state_title", s.title);
            }
        }
        return o;
    }

    JsonObject userList(List<User> list, int page) {
        JsonArray arr = new JsonArray();
        for (User u : page(list, page, PAGE)) {
            arr.add(userInfo(u));
        }
        return obj("users", arr);
    }

    JsonObject filtered(User me, int page, Predicate<User> which) {
        return userList(others(me).stream().filter(which).collect(Collectors.toList()), page);
    }

    /** Users linked to userId, newest link first: those it points to (outgoing) or those pointing at it. */
    JsonObject linked(User me, List<Link> links, int userId, boolean outgoing, int page) {
        List<User> shown = others(me);
        List<User> list = new ArrayList<>();
        for (int i = links.size() - 1; i >= 0; i--) {
            Link l = links.get(i);
            int other = outgoing ? (l.from == userId ? l.to : -1) : (l.to == userId ? l.from : -1);
            User u = users.get(other);
            if (u != null && shown.contains(u)) {
                list.add(u);
            }
        }
        return userList(list, page);
    }

    JsonObject matches(User me, int page) {
        List<User> list = new ArrayList<>();
        List<User> shown = others(me);
        for (int i = interests.size() - 1; i >= 0; i--) {
            Link l = interests.get(i);
            int other = l.from == me.id ? l.to : l.to == me.id ? l.from : -1;
            User u = users.get(other);
            if (u != null && shown.contains(u) && matched(me.id, other) && !list.contains(u)) {
                list.add(u);
            }
        }
        return userList(list, page);
    }

    boolean matched(int a, int b) {
        return has(interests, a, b) && has(interests, b, a);
    }

    /** Search values are the spinners' positions: 0 is "any", any other value must equal the profile's index. */
    JsonObject search(User me, int page, int education, int appear, int height, int weight, int smoking, int drinking) {
        return filtered(me, page, u -> fits(education, u.education) && fits(appear, u.appear)
                && fits(height, u.height) && fits(weight, u.weight) && fits(smoking, u.smoking)
                && fits(drinking, u.drinking));
    }

    private static boolean fits(int wanted, int value) {
        return wanted == 0 || wanted == value;
    }

    /** The body's point is the caller's device position: it becomes the stored location the list is sorted by. */
    JsonObject nearby(User me, int page, Integer gender, double latt, double longt) {
        me.latt = latt;
        me.longt = longt;
        List<User> list = others(me).stream().filter(u -> gender == null || u.gender == gender)
                .sorted(Comparator.comparingDouble(u -> metres(latt, longt, u.latt, u.longt)))
                .collect(Collectors.toList());
        JsonObject result = userList(list, page);
        for (JsonElement e : result.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            double dist = metres(latt, longt, o.get("latt").getAsDouble(), o.get("longt").getAsDouble());
            o.addProperty("distance", (int) dist);
        }
        return result;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    JsonObject profile(User me, int id) {
        User u = id == me.id ? me : user(id);
        return obj("user", userInfo(u), "interested", has(interests, me.id, id) ? 1 : 0,
                "match", matched(me.id, id) ? 1 : 0, "message", "ok");
    }

    JsonObject profileCount(int id) {
        user(id);
        return obj("viewers", views.stream().filter(l -> l.to == id && live(l.from)).count(),
                "photos", photos.stream().filter(p -> p.user_id == id).count(),
                "followers", interests.stream().filter(l -> l.to == id && live(l.from)).count(), "message", "ok");
    }

    JsonObject view(User me, int to) {
        User u = user(to);
        Link old = find(views, me.id, to);
        if (old != null) {
            views.remove(old);
        }
        views.add(new Link(me.id, to));
        notify(u, me, " views you", 1, 0);
        return msg("Viewed " + u.name);
    }

    JsonObject interest(User me, int to) {
        User u = user(to);
        if (to == me.id) {
            throw new ApiError(400, "you can't like yourself");
        }
        if (!has(interests, me.id, to)) {
            interests.add(new Link(me.id, to));
            me.points = Math.max(0, me.points - 2);
            notify(u, me, " interests you", 1, 0);
            if (matched(me.id, to)) {
                notify(u, me, " matches with you", 1, 0);
                notify(me, u, " matches with you", 1, 0);
            }
        }
        return obj("match", matched(me.id, to) ? 1 : 0, "message", "You like " + u.name);
    }

    JsonObject removeInterest(User me, int to) {
        User u = user(to);
        Link l = find(interests, me.id, to);
        if (l != null) {
            interests.remove(l);
            notify(u, me, " removes interest to you", 1, 0);
        }
        return msg("You no longer like " + u.name);
    }

    JsonObject block(User me, int to, boolean add) {
        User u = users.get(to);
        if (u == null) {
            throw new ApiError(404, "user not found");
        }
        Link l = find(blocks, me.id, to);
        if (add && l == null) {
            blocks.add(new Link(me.id, to));
        } else if (!add && l != null) {
            blocks.remove(l);
        }
        return msg((add ? "Blocked " : "Unblocked ") + u.name);
    }

    JsonObject updateInfo(User me, JsonObject b) {
        me.education = integer(b, "education");
        me.height = integer(b, "height");
        me.weight = integer(b, "weight");
        me.smoking = integer(b, "smoking");
        me.drinking = integer(b, "drinking");
        me.appear = integer(b, "appear");
        me.job = str(b, "job");
        return msg("Profile updated");
    }

    JsonObject points(User me, int delta) {
        me.points = Math.max(0, me.points + delta);
        return obj("point", me.points, "message", "You have " + me.points + " points");
    }

    // ---- photos --------------------------------------------------------------------------------

    /** Keeps an uploaded file as folder/name under the temp folder and returns that relative path. */
    String store(String folder, User me, String fileName, InputStream in) throws IOException {
        String name = (fileName == null ? "file" : fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        String rel = folder + "/" + me.id + "_" + newId() + "_" + name;
        Path target = photoDir.resolve(rel);
        Files.createDirectories(target.getParent());
        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        return rel;
    }

    Path photo(String rel) {
        Path p = photoDir.resolve(rel).normalize();
        if (!p.startsWith(photoDir) || !Files.isRegularFile(p)) {
            throw new ApiError(404, "no such photo");
        }
        return p;
    }

    JsonObject addPhoto(User me, String url) {
        Photo p = new Photo();
        p.photo_id = newId();
        p.user_id = me.id;
        p.url = url;
        p.description = "";
        p.mdatetime = now();
        p.morder = (int) photos.stream().filter(x -> x.user_id == me.id).count();
        photos.add(p);
        if (me.level < 2) {
            me.points = Math.max(0, me.points - 2);
        }
        return obj("url", url, "message", "Photo uploaded");
    }

    JsonObject setAvatar(User me, String url) {
        if (me.url != null) {
            me.points = Math.max(0, me.points - 5);
        }
        me.url = url;
        me.avatar_id = newId();
        return obj("url", url, "message", "Avatar updated");
    }

    JsonObject photos(int userId, int page) {
        user(userId);
        List<Photo> list = photos.stream().filter(p -> p.user_id == userId).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return obj("photos", page(list, page, PAGE));
    }

    // ---- notifications -------------------------------------------------------------------------

    void notify(User to, User from, String content, int type, int postId) {
        if (to.id == from.id) {
            return;
        }
        Notification n = new Notification();
        n.id = newId();
        n.user_id = to.id;
        n.user_id_from = from.id;
        n.content = content;
        n.type = type;
        n.post_id = postId;
        n.datetime = now();
        notifications.add(n);
    }

    JsonObject notifications(User me, int page) {
        List<Notification> mine = notifications.stream().filter(n -> n.user_id == me.id).collect(Collectors.toList());
        java.util.Collections.reverse(mine);
        JsonArray arr = new JsonArray();
        for (Notification n : page(mine, page, PAGE)) {
            JsonObject o = GSON.toJsonTree(n).getAsJsonObject();
            User from = users.get(n.user_id_from);
            o.addProperty("name", from.name);
            o.addProperty("url", from.url);
            arr.add(o);
        }
        return obj("notifications", arr, "notification_count", unread(me), "message", "ok");
    }

    int unread(User me) {
        return (int) notifications.stream().filter(n -> n.user_id == me.id && n.viewed == 0).count();
    }

    JsonObject viewNotification(User me, int id) {
        for (Notification n : notifications) {
            if (n.id == id && n.user_id == me.id) {
                n.viewed = 1;
                return obj("notification_count", unread(me), "message", "ok");
            }
        }
        throw new ApiError(404, "no such notification");
    }

    // ---- chat ----------------------------------------------------------------------------------

    Room room(int a, int b) {
        for (Room r : rooms) {
            if (r.user_from == a && r.user_to == b || r.user_from == b && r.user_to == a) {
                return r;
            }
        }
        Room r = new Room();
        r.room_id = newId();
        r.user_from = a;
        r.user_to = b;
        rooms.add(r);
        return r;
    }

    Message send(User from, User to, String text) {
        Room r = room(from.id, to.id);
        Message m = new Message();
        m.id = newId();
        m.user_id = from.id;
        m.receipent = to.id;
        m.message = text == null ? "" : text;
        m.time = now();
        m.room_id = r.room_id;
        messages.add(m);
        r.msg_user = from.id;
        r.last_msg = m.message;
        r.last_time = m.time;
        r.lastId = m.id;
        if (r.user_from == to.id) {
            r.unreadFrom++;
        } else {
            r.unreadTo++;
        }
        notify(to, from, " sends you a message", 2, 0);
        return m;
    }

    JsonObject chatRooms(User me, int page) {
        List<Room> mine = rooms.stream().filter(r -> r.last_msg != null
                && (r.user_from == me.id && live(r.user_to) || r.user_to == me.id && live(r.user_from)))
                .sorted(Comparator.comparingInt((Room r) -> r.lastId).reversed()).collect(Collectors.toList());
        JsonArray arr = new JsonArray();
        for (Room r : page(mine, page, PAGE)) {
            JsonObject o = GSON.toJsonTree(r).getAsJsonObject();
            User f = users.get(r.user_from), t = users.get(r.user_to);
            o.addProperty("user_from_name", f.name);
            o.addProperty("user_from_photo", f.url);
            o.addProperty("user_to_name", t.name);
            o.addProperty("user_to_photo", t.url);
            o.addProperty("new_msg", r.user_from == me.id ? r.unreadFrom : r.unreadTo);
            arr.add(o);
        }
        return obj("rooms", arr, "message", "ok");
    }

    /** A page of the pair's messages, newest first; the peer's messages to the reader become seen. */
    JsonObject messages(User me, int userId, int peer, int page) {
        if (me.id != userId && me.id != peer) {
            throw new ApiError(403, "not your conversation");
        }
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.user_id == userId && m.receipent == peer || m.user_id == peer && m.receipent == userId) {
                list.add(m);
            }
        }
        List<Message> shown = page(list, page, PAGE);
        JsonArray arr = new JsonArray();
        for (Message m : shown) {
            arr.add(GSON.toJsonTree(m));
            if (m.receipent == me.id) {
                m.seen = 1;
            }
        }
        for (Room r : rooms) {
            if (r.user_from == me.id && (r.user_to == userId || r.user_to == peer)) {
                r.unreadFrom = unseen(me.id, r.room_id);
            } else if (r.user_to == me.id && (r.user_from == userId || r.user_from == peer)) {
                r.unreadTo = unseen(me.id, r.room_id);
            }
        }
        return obj("messages", arr, "message", "ok");
    }

    private int unseen(int reader, int roomId) {
        return (int) messages.stream().filter(m -> m.room_id == roomId && m.receipent == reader && m.seen == 0).count();
    }

    JsonObject messagesCount(User me) {
        return obj("messages_count", messages.stream().filter(m -> m.receipent == me.id && m.seen == 0).count(),
                "message", "ok");
    }

    // ---- posts ---------------------------------------------------------------------------------

    Post post(int id) {
        for (Post p : posts) {
            if (p.post_id == id) {
                return p;
            }
        }
        throw new ApiError(404, "no such post");
    }

    JsonObject postJson(User me, Post p) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        User a = users.get(p.user_id);
        o.addProperty("name", a.name);
        o.addProperty("url", a.url);
        o.addProperty("level", a.level);
        o.addProperty("online", a.online);
        o.addProperty("points", a.points);
        o.addProperty("votes", p.votes.size());
        o.addProperty("vote_id", p.votes.getOrDefault(me.id, 0));
        o.addProperty("totalcomment", comments.stream().filter(c -> c.post_id == p.post_id).count());
        return o;
    }

    JsonObject postList(User me, List<Post> list, int page) {
        JsonArray arr = new JsonArray();
        for (Post p : page(list, page, PAGE)) {
            arr.add(postJson(me, p));
        }
        return obj("posts", arr, "message", "ok");
    }

    JsonObject recentPosts(User me, int page) {
        List<Post> list = posts.stream().filter(p -> live(p.user_id) && !blocked(me.id, p.user_id))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return postList(me, list, page);
    }

    JsonObject myPosts(User me, int page) {
        List<Post> list = posts.stream().filter(p -> p.user_id == me.id).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return postList(me, list, page);
    }

    JsonObject savedPosts(User me, int page) {
        List<Post> list = new ArrayList<>();
        for (int i = saves.size() - 1; i >= 0; i--) {
            if (saves.get(i).from == me.id) {
                list.add(post(saves.get(i).to));
            }
        }
        return postList(me, list, page);
    }

    /** Line breaks are kept as the app's markers, which its editors turn back: <br/> in posts, </br> in comments. */
    JsonObject createPost(User me, JsonObject b) {
        String content = str(b, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "content is required");
        }
        Post p = new Post();
        p.post_id = newId();
        p.user_id = me.id;
        p.title = str(b, "title");
        p.content = content.replace("\n", "<br/>");
        p.region = integer(b, "region");
        p.time_created = p.time_updated = now();
        posts.add(p);
        me.points += 5;
        JsonObject o = postJson(me, p);
        o.addProperty("message", "Post created");
        return o;
    }

    JsonObject updatePost(User me, int id, JsonObject b) {
        Post p = post(id);
        if (p.user_id != me.id) {
            throw new ApiError(403, "not your post");
        }
        p.title = str(b, "title");
        p.content = str(b, "content").replace("\n", "<br/>");
        p.time_updated = now();
        me.points = Math.max(0, me.points - 1);
        return msg("Post updated");
    }

    JsonObject postDetail(User me, int id) {
        Post p = post(id);
        return obj("post", postJson(me, p), "comment", comments.stream().filter(c -> c.post_id == id).count(),
                "vote", p.votes.getOrDefault(me.id, 0), "save", has(saves, me.id, id) ? 1 : 0, "message", "ok");
    }

    JsonObject viewPost(int id) {
        post(id).views++;
        return msg("ok");
    }

    JsonObject vote(User me, int id, boolean add) {
        Post p = post(id);
        if (add) {
            p.votes.putIfAbsent(me.id, newId());
        } else {
            p.votes.remove(me.id);
        }
        return msg(add ? "Voted" : "Vote removed");
    }

    JsonObject save(User me, int id, boolean add) {
        post(id);
        Link l = find(saves, me.id, id);
        if (add && l == null) {
            saves.add(new Link(me.id, id));
        } else if (!add && l != null) {
            saves.remove(l);
        }
        return msg(add ? "Post saved" : "Post removed from saved");
    }

    // ---- comments ------------------------------------------------------------------------------

    JsonObject commentJson(Comment c) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        User a = users.get(c.user_id);
        o.addProperty("name", a.name);
        o.addProperty("url", a.url);
        o.addProperty("level", a.level);
        o.addProperty("online", a.online);
        o.addProperty("points", a.points);
        return o;
    }

    /** parents: a page of the top-level comments, oldest first; comments: their replies; totals: the page count. */
    JsonObject comments(int postId, int page) {
        post(postId);
        List<Comment> top = comments.stream().filter(c -> c.post_id == postId && c.comment_parent == 0)
                .collect(Collectors.toList());
        List<Comment> shown = page(top, page, COMMENT_PAGE);
        JsonArray parents = new JsonArray();
        JsonArray replies = new JsonArray();
        for (Comment c : shown) {
            parents.add(commentJson(c));
            for (Comment r : comments) {
                if (r.comment_parent == c.comment_id) {
                    replies.add(commentJson(r));
                }
            }
        }
        return obj("parents", parents, "comments", replies,
                "totals", (top.size() + COMMENT_PAGE - 1) / COMMENT_PAGE, "message", "ok");
    }

    JsonObject addComment(User me, JsonObject b) {
        Post p = post(integer(b, "post_id"));
        String content = str(b, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "content is required");
        }
        Comment c = new Comment();
        c.comment_id = newId();
        c.post_id = p.post_id;
        c.comment_parent = integer(b, "parent_id");
        c.user_id = me.id;
        c.content = content.replace("\n", "</br>");
        c.time_updated = now();
        comments.add(c);
        me.points = Math.max(0, me.points - 1);
        notify(users.get(p.user_id), me, " comment on your post", 3, p.post_id);
        return msg("Comment posted");
    }

    /** The comment b of post a, as the API's /{post_id}/{comment_id} names them. */
    Comment comment(User me, int a, int b) {
        Comment found = null;
        for (Comment c : comments) {
            if (c.post_id == a && c.comment_id == b) {
                found = c;
            }
        }
        if (found == null) {
            throw new ApiError(404, "no such comment");
        }
        if (found.user_id != me.id) {
            throw new ApiError(403, "not your comment");
        }
        return found;
    }

    JsonObject editComment(User me, int a, int b, JsonObject body) {
        Comment c = comment(me, a, b);
        c.content = str(body, "content").replace("\n", "</br>");
        c.time_updated = now();
        return msg("Comment updated");
    }

    JsonObject deleteComment(User me, int a, int b) {
        Comment c = comment(me, a, b);
        comments.removeIf(x -> x == c || x.comment_parent == c.comment_id);
        return msg("Comment deleted");
    }

    // ---- Firestore stand-in's documents --------------------------------------------------------

    JsonArray documents(String collection) {
        JsonArray arr = new JsonArray();
        firestore.getOrDefault(collection, new ArrayList<>()).forEach(arr::add);
        return arr;
    }

    JsonObject addDocument(String collection, JsonObject doc) {
        JsonObject o = doc.deepCopy();
        // Ids here are decimal strings drawn from the shared counter, unlike Firestore, whose
        // generated document ids are random 20-character strings.
        o.addProperty("id", String.valueOf(newId()));
        firestore.computeIfAbsent(collection, k -> new ArrayList<>()).add(o);
        return o;
    }

    // ---- helpers -------------------------------------------------------------------------------

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static JsonObject msg(String message) {
        return obj("message", message);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (NumberFormatException ex) {
            throw new ApiError(400, key + " must be a number");
        }
    }

    static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "not a number: " + s);
        }
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
