/*
 * Answers every HTTP request of the dating server from the shared Dating state d. service wraps
 * each request in a Call, which splits the path into decoded segments. Photo files and emoji
 * images are streamed straight out; every other route is chosen by answer, which tries routes in
 * order with Call.is and hands the work to a Dating method while service holds the lock on d.
 * Routes tried before the x-access-token lookup need no caller, and the rest act for the user
 * d.caller returns. Answers and errors both leave through send as JSON, an error with its status
 * and the same text under "err" and "message".
 */
package stub.dating;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

/**
 * The dating server's REST side: every endpoint of the app's APIService, the raw token refresh at //validate,
 * uploaded photos at /getphoto/..., emoji images at /emoji/..., and the Firestore stand-in's documents at
 * /firestore/{collection}. Success is HTTP 200 with a JSON object; errors are another status with {"err": ...}.
 */
public class DatingServlet extends HttpServlet {
    /**
     * Bounds both the list that GET /users/emoji returns (ids 1 to 16) and the names emoji
     * accepts, so the two agree; the hue of emoji n is also spread over this count.
     */
    static final int EMOJI_COUNT = 16;

    /**
     * Every JSON route reads and changes this state only while service holds its monitor, the same
     * object ChatSocket locks for each socket event when both are given one Dating.
     */
    private final Dating d;

    public DatingServlet(Dating dating) {
        this.d = dating;
    }

    /** The request being answered: its path segments (decoded), captures of the matched route and its body. */
    private static class Call {
        final HttpServletRequest req;
        final String method;
        final List<String> seg = new ArrayList<>();
        /**
         * Captures of the last successful is; a failed match leaves it as it was, so read it only
         * right after is returned true.
         */
        List<String> arg;

        Call(HttpServletRequest req) throws IOException {
            this.req = req;
            this.method = req.getMethod();
            // Empty pieces are dropped, so the leading slash and doubled slashes vanish:
            // "//validate" gives the single segment "validate" and matches "POST /validate", and
            // "/users/list/2/" matches like "/users/list/2".
            for (String s : req.getRequestURI().split("/")) {
                if (!s.isEmpty()) {
                    // URLDecoder turns '+' into a space, so a literal plus is escaped first: the
                    // segment "a+b" decodes to "a+b", while "a%20b" decodes to "a b".
                    seg.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
                }
            }
        }

        /** Matches "METHOD /a/*\/b": each * takes one segment, kept in arg. */
        boolean is(String route) {
            // The route is the method, one space, then a path that must start with "/", which
            // substring(1) drops before splitting.
            String[] parts = route.split(" ");
            if (!parts[0].equals(method)) {
                return false;
            }
            String[] want = parts[1].substring(1).split("/");
            if (want.length != seg.size()) {
                return false;
            }
            // Captures gather in a fresh list and replace arg only after every segment matched.
            List<String> captured = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    captured.add(seg.get(i));
                } else if (!want[i].equals(seg.get(i))) {
                    return false;
                }
            }
            arg = captured;
            return true;
        }

        int arg(int i) {
            return Dating.parse(arg.get(i));
        }

        /**
         * A missing or empty parameter gives the fallback: with no page in the query, page is 1.
         */
        int query(String name, int fallback) {
            String v = req.getParameter(name);
            return v == null || v.isEmpty() ? fallback : Dating.parse(v);
        }

        JsonObject body() throws IOException {
            // Reads the request stream, so each route calls body (or userTo, which calls it) at
            // most once. JSON that is not an object, such as an array, is refused with 400;
            // malformed text raises Gson's JsonParseException, which service also turns into 400.
            JsonElement e = JsonParser.parseReader(new InputStreamReader(req.getInputStream(), StandardCharsets.UTF_8));
            if (e == null || !e.isJsonObject()) {
                throw new Dating.ApiError(400, "a JSON object is expected");
            }
            return e.getAsJsonObject();
        }

        /**
         * The body's user_to, required, parsed to an int; it consumes the body, so a route using
         * it reads no other body field.
         */
        int userTo() throws IOException {
            String to = Dating.str(body(), "user_to");
            if (to == null) {
                throw new Dating.ApiError(400, "user_to is required");
            }
            return Dating.parse(to);
        }
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        JsonElement answer;
        try {
            Call c = new Call(req);
            // Files and images skip the lock and the JSON answer; an ApiError they throw, such as
            // an unknown emoji, still goes out as a JSON error through the catch below.
            if (c.is("GET /getphoto/*/*")) {
                file(resp, d.photo(c.arg.get(0) + "/" + c.arg.get(1)));
                return;
            }
            if (c.is("GET /emoji/*")) {
                emoji(resp, c.arg.get(0));
                return;
            }
            // The whole route runs under the lock, so one request's reads and changes of users,
            // links and posts never interleave with another's.
            synchronized (d) {
                answer = answer(c, req);
            }
        } catch (Dating.ApiError e) {
            send(resp, e.status, Dating.obj("err", e.getMessage(), "message", e.getMessage()));
            return;
        } catch (com.google.gson.JsonParseException | IllegalStateException e) {
            send(resp, 400, Dating.obj("err", "bad JSON: " + e.getMessage(), "message", "bad request"));
            return;
        }
        // The answer is written only after the lock is released.
        send(resp, 200, answer);
    }

    private JsonElement answer(Call c, HttpServletRequest req) throws IOException {
        // Open to everyone: version, sign-in, static lists, the Firestore stand-in.
        if (c.is("GET /v")) {
            return Dating.obj("version", d.version, "message", "ok");
        }
        if (c.is("POST /validate")) {
            return d.validate(c.body());
        }
        if (c.is("POST /register")) {
            return d.register(c.body());
        }
        if (c.is("GET /users/country")) {
            return Country.countries();
        }
        if (c.is("GET /users/country/*")) {
            return Country.states(c.arg(0));
        }
        if (c.is("GET /users/emoji")) {
            JsonArray arr = new JsonArray();
            String base = base(req);
            for (int i = 1; i <= EMOJI_COUNT; i++) {
                arr.add(Dating.obj("id", i, "url", base + "emoji/" + i + ".png"));
            }
            return Dating.obj("emojis", arr, "message", "ok");
        }
        if (c.is("GET /firestore/*")) {
            return d.documents(c.arg.get(0));
        }
        if (c.is("POST /firestore/*")) {
            return d.addDocument(c.arg.get(0), c.body());
        }

        // From here every route acts for me, the user d.caller finds for the token header; page is
        // read once for the routes that page their answers and ignored by the rest.
        String token = req.getHeader("x-access-token");
        Dating.User me = d.caller(token);
        int page = c.query("page", 1);

        // Account, presence, location.
        if (c.is("POST /users/logout")) {
            return d.logout(me, token);
        }
        if (c.is("DELETE /users/account")) {
            return d.deleteAccount(me);
        }
        if (c.is("POST /users/device")) {
            me.fcmToken = Dating.str(c.body(), "token");
            return Dating.msg("Device registered");
        }
        if (c.is("PUT /users/status/*")) {
            // Any value but 1 marks the user offline: PUT /users/status/5 sets online to 0; each
            // call also stamps last_visit.
            me.online = c.arg(0) == 1 ? 1 : 0;
            me.last_visit = Dating.now();
            return Dating.msg("ok");
        }
        if (c.is("PUT /users/last_active")) {
            me.last_visit = Dating.now();
            return Dating.msg("ok");
        }
        if (c.is("POST /users/location")) {
            JsonObject b = c.body();
            me.latt = Dating.number(b, "latt");
            me.longt = Dating.number(b, "longt");
            return Dating.msg("Location updated");
        }
        if (c.is("PUT /users/address/*")) {
            me.address = c.arg.get(0);
            return Dating.msg("Address updated");
        }
        if (c.is("POST /users/info")) {
            return d.updateInfo(me, c.body());
        }
        if (c.is("PUT /users/setting")) {
            me.setting_notification = Dating.integer(c.body(), "setting_notification");
            return Dating.obj("setting_notification", me.setting_notification, "message", "Settings saved");
        }

        // User lists and search.
        if (c.is("GET /users/list/*")) {
            return d.filtered(me, c.arg(0), u -> true);
        }
        if (c.is("GET /users/online/*")) {
            return d.filtered(me, c.arg(0), u -> u.online == 1);
        }
        if (c.is("GET /users/vip/*")) {
            return d.filtered(me, c.arg(0), u -> u.level >= 1);
        }
        if (c.is("GET /users/block/*")) {
            // Users the caller blocked, in the order of d.blocks, skipping ids that d.live
            // rejects; userList pages them by the captured page.
            List<Dating.User> list = new ArrayList<>();
            for (Dating.Link l : d.blocks) {
                if (l.from == me.id && d.live(l.to)) {
                    list.add(d.users.get(l.to));
                }
            }
            return d.userList(list, c.arg(0));
        }
        if (c.is("GET /users/match/*")) {
            return d.matches(me, c.arg(0));
        }
        if (c.is("GET /users/interest/*/*")) {
            return d.linked(me, d.interests, c.arg(0), false, c.arg(1));
        }
        if (c.is("GET /users/view/*/*")) {
            return d.linked(me, d.views, c.arg(0), true, c.arg(1));
        }
        if (c.is("GET /users/search/custom/*")) {
            return d.search(me, c.arg(0), c.query("education", 0), c.query("appear", 0), c.query("height", 0),
                    c.query("weight", 0), c.query("smoking", 0), c.query("drinking", 0));
        }
        if (c.is("GET /users/searchs/*")) {
            // Case-folded substring match against the decoded name segment; here the page comes
            // from the query, not the path.
            String name = Dating.lower(c.arg.get(0)).trim();
            return d.filtered(me, page, u -> Dating.lower(u.name).contains(name));
        }
        if (c.is("POST /users/nearby/*")) {
            // An absent or empty gender parameter passes null to nearby, while latt and longt come
            // from the body.
            String gender = req.getParameter("gender");
            JsonObject b = c.body();
            return d.nearby(me, c.arg(0), gender == null || gender.isEmpty() ? null : Dating.parse(gender),
                    Dating.number(b, "latt"), Dating.number(b, "longt"));
        }

        // Profiles and what one user does to another.
        if (c.is("GET /users/profile/*")) {
            return d.profile(me, c.arg(0));
        }
        if (c.is("GET /users/profile/count/*")) {
            return d.profileCount(c.arg(0));
        }
        if (c.is("POST /users/view")) {
            return d.view(me, c.userTo());
        }
        if (c.is("POST /users/interest")) {
            return d.interest(me, c.userTo());
        }
        if (c.is("POST /users/remove_interest")) {
            return d.removeInterest(me, c.userTo());
        }
        if (c.is("POST /users/block")) {
            return d.block(me, c.userTo(), true);
        }
        if (c.is("PUT /users/block")) {
            return d.block(me, c.userTo(), false);
        }
        if (c.is("POST /community/addpoint")) {
            return d.points(me, Dating.integer(c.body(), "point"));
        }
        if (c.is("PUT /community/removepoint")) {
            // Removing points reuses d.points with the amount negated: a body point of 5 subtracts
            // 5.
            return d.points(me, -Dating.integer(c.body(), "point"));
        }

        // Photos.
        if (c.is("POST /users/photos/upload")) {
            return d.addPhoto(me, upload(req, "photos", me));
        }
        if (c.is("POST /users/avatars/upload")) {
            return d.setAvatar(me, upload(req, "avatars", me));
        }
        if (c.is("POST /users/chat/upload")) {
            return Dating.obj("url", upload(req, "chat", me), "message", "Photo sent");
        }
        if (c.is("GET /users/profile/photo/*/*")) {
            return d.photos(c.arg(0), c.arg(1));
        }

        // Notifications.
        if (c.is("GET /users/notification/*")) {
            return d.notifications(me, c.arg(0));
        }
        if (c.is("PUT /users/notification/*")) {
            return d.viewNotification(me, c.arg(0));
        }
        if (c.is("GET /users/notification_count")) {
            return Dating.obj("notification_count", d.unread(me), "message", "ok");
        }

        // Chat.
        if (c.is("GET /users/chatrooms")) {
            return d.chatRooms(me, page);
        }
        if (c.is("GET /users/messages")) {
            // user_id defaults to the caller's own id and receipent to 0 when the query leaves
            // them out.
            return d.messages(me, c.query("user_id", me.id), c.query("receipent", 0), page);
        }
        if (c.is("GET /users/messages_count")) {
            return d.messagesCount(me);
        }

        // Community: posts, votes, saves, comments.
        if (c.is("GET /community/posts")) {
            return d.recentPosts(me, page);
        }
        if (c.is("GET /community/userposts")) {
            return d.myPosts(me, page);
        }
        if (c.is("GET /community/savedposts")) {
            return d.savedPosts(me, page);
        }
        if (c.is("POST /community/posts")) {
            return d.createPost(me, c.body());
        }
        if (c.is("GET /community/posts/*")) {
            return d.postDetail(me, c.arg(0));
        }
        if (c.is("PUT /community/posts/*")) {
            return d.updatePost(me, c.arg(0), c.body());
        }
        if (c.is("PUT /community/posts/*/view")) {
            return d.viewPost(c.arg(0));
        }
        if (c.is("POST /community/vote_post/*/*")) {
            return d.vote(me, c.arg(0), true);
        }
        if (c.is("PUT /community/voted_post/*/*")) {
            return d.vote(me, c.arg(0), false);
        }
        if (c.is("POST /community/save_post/*")) {
            return d.save(me, c.arg(0), true);
        }
        if (c.is("PUT /community/saved_post/*")) {
            return d.save(me, c.arg(0), false);
        }
        if (c.is("GET /community/comments/*")) {
            return d.comments(c.arg(0), page);
        }
        if (c.is("POST /community/v1/comments")) {
            return d.addComment(me, c.body());
        }
        if (c.is("PUT /community/comments/*/*")) {
            return d.editComment(me, c.arg(0), c.arg(1), c.body());
        }
        if (c.is("DELETE /community/comments/*/*")) {
            return d.deleteComment(me, c.arg(0), c.arg(1));
        }
        // Reached when no route matched, which includes a known path asked for with another
        // method.
        throw new Dating.ApiError(404, "no route for " + c.method + " " + req.getRequestURI());
    }

    /** Saves the multipart part "file" and returns its folder/name path. */
    private String upload(HttpServletRequest req, String folder, Dating.User me) throws IOException {
        Part part;
        try {
            // The Servlet API throws here for a request that is not multipart or not set up to
            // read parts; that and a missing "file" part both give 400.
            part = req.getPart("file");
        } catch (javax.servlet.ServletException | IllegalStateException e) {
            throw new Dating.ApiError(400, "a multipart part named file is expected");
        }
        if (part == null) {
            throw new Dating.ApiError(400, "a multipart part named file is expected");
        }
        try (InputStream in = part.getInputStream()) {
            // The part's stream is closed once d.store returns; its result is the folder/name path
            // the three upload routes pass on.
            return d.store(folder, me, part.getSubmittedFileName(), in);
        }
    }

    /** This server's address as the client reached it, for the absolute emoji URLs. */
    private static String base(HttpServletRequest req) {
        return req.getScheme() + "://" + req.getHeader("Host") + "/";
    }

    private static void send(HttpServletResponse resp, int status, JsonElement body) throws IOException {
        resp.setStatus(status);
        resp.setContentType("application/json; charset=utf-8");
        // The body is encoded as UTF-8, matching the charset declared just above.
        resp.getOutputStream().write(Dating.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpServletResponse resp, Path p) throws IOException {
        // The type is guessed from the file name's extension alone; a name it does not know gets
        // application/octet-stream. The length is set before the bytes are copied.
        String type = URLConnection.guessContentTypeFromName(p.getFileName().toString());
        resp.setStatus(200);
        resp.setContentType(type == null ? "application/octet-stream" : type);
        resp.setContentLengthLong(Files.size(p));
        Files.copy(p, resp.getOutputStream());
    }

    /** Emoji n is a plain placeholder: one solid circle, each in its own hue. */
    private static void emoji(HttpServletResponse resp, String name) throws IOException {
        // "3.png" gives 3; a name without ".png" gives 0, which the range check turns into 404.
        int n = name.endsWith(".png") ? Dating.parse(name.substring(0, name.length() - 4)) : 0;
        if (n < 1 || n > EMOJI_COUNT) {
            throw new Dating.ApiError(404, "no such emoji");
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Hue (n-1)/16: emoji 1 gets 0.0 and emoji 9 gets 0.5, so the 16 circles step evenly
        // around the colour wheel at the same saturation and brightness.
        g.setColor(Color.getHSBColor((n - 1) / (float) EMOJI_COUNT, 0.7f, 0.95f));
        // A circle of diameter 88 inset 4 pixels on the 96-pixel canvas; the ARGB image leaves the
        // corners transparent.
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG is encoded into memory first and then written in one piece after the status and
        // type are set.
        ImageIO.write(img, "png", out);
        resp.setStatus(200);
        resp.setContentType("image/png");
        resp.getOutputStream().write(out.toByteArray());
    }
}
