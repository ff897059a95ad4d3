/*
 * Exercises the chat features against canned server answers, with Alice (id 7) signed in through
 * AppSetting before each test. It covers the chat tab's room list and its paging, and a private
 * chat whose history and socket messages must be URL-decoded exactly once. The public rooms are
 * tested for reading and posting to their message collection, picking photos from a fake media
 * provider, and no longer polling once closed. Helpers build room JSON and walk view trees for
 * visible text, and requests are checked through asked.
 */
package com.zenravio.mydating.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.User;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest
{
    /**
     * One fixed UTC timestamp for every room and message, so no result depends on the current
     * time.
     */
    private static final String TIME = "2026-01-02T03:04:05.000Z";

    @Before
    public void signIn()
    {
        // User and profile are both id 7, Alice, which is what makes the rooms and messages below
        // count as her own.
        Gson gson = new Gson();
        AppSetting.getInstance().setUser(gson.fromJson("{\"id\":7,\"name\":\"Alice\"}", User.class));
        AppSetting.getInstance().setUserInfo(gson.fromJson("{\"id\":7,\"name\":\"Alice\",\"url\":\"\"}", UserInfo.class));
        // Answered for every test, so these calls get a reply whichever screen makes them.
        answer("GET /users/profile/7", "{\"user\":{\"id\":7,\"name\":\"Alice\"}}");
        answer("PUT /users/last_active", "{}");
        answer("PUT /users/status", "{}");
    }

    private static String room(int peer)
    {
        // last_msg is URL-encoded, so a%2Bb must show as a+b after decoding.
        return "{\"room_id\":" + peer + ",\"user_from\":7,\"user_to\":" + peer + ",\"user_to_name\":\"User " + peer
                + "\",\"msg_user\":7,\"last_msg\":\"a%2Bb\",\"last_time\":\"" + TIME + "\"}";
    }

    private static String rooms(int from, int to)
    {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(room(i));
        return "{\"rooms\":[" + String.join(",", list) + "]}";
    }

    private static void texts(View view, List<String> out)
    {
        // A view that is not visible hides its whole subtree, so no text inside gone or hidden
        // containers is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    private static List<String> texts(View view)
    {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    private static int count(View view, int id)
    {
        // Unlike texts, visibility only gates the view itself: visible children of a hidden parent
        // are still counted.
        int n = view.getId() == id && view.getVisibility() == View.VISIBLE ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), id);
        return n;
    }

    private static String started(Activity activity)
    {
        // Idles first so the click's queued work gets to start the activity; if nothing was
        // started, the call fails.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chatTabListsRoomsAndOpensThem()
    {
        answer("GET /users/chatrooms?page=1", rooms(9, 9));
        answer("GET /users/profile/9", "{\"user\":{\"id\":9,\"name\":\"User 9\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llChat).performClick();
        RecyclerView rvRoom = main.findViewById(R.id.rvRoom);
        // The peer's name shows the room list was fetched and bound, and a+b shows last_msg was
        // decoded.
        waitFor(() -> texts(rvRoom).contains("User 9"));
        assertTrue(texts(rvRoom).contains("a+b"));

        rvRoom.getChildAt(0).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The row passes the peer as a parcelable user extra whose id is the room's user_to.
        assertEquals(9, ((UserInfo) chat.getParcelableExtra("user")).id);

        // Drains the looper before the room tiles are tapped, so leftover work from opening the
        // chat cannot be mistaken for their starts.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_thathinh).performClick();
        assertEquals(ChatRoomActivity.class.getName(), started(main));
        main.findViewById(R.id.layout_xyz).performClick();
        assertEquals(XyzRoomActivity.class.getName(), started(main));
        main.findViewById(R.id.layout_lode).performClick();
        assertEquals(LoDeRoomActivity.class.getName(), started(main));
    }

    @Test
    public void roomListLoadsTheNextPageAtItsEnd()
    {
        // Page 1 holds 20 rooms and page 2 one more, so the complete list has 21.
        answer("GET /users/chatrooms?page=1", rooms(101, 120));
        answer("GET /users/chatrooms?page=2", rooms(121, 121));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llChat).performClick();
        RecyclerView rvRoom = main.findViewById(R.id.rvRoom);
        waitFor(() -> rvRoom.getAdapter().getItemCount() == 21);

        // Keeps scrolling down until the last room is on screen, reaching the end of the list on
        // every pass.
        waitFor(() -> {
            rvRoom.scrollBy(0, 10000);
            return texts(rvRoom).contains("User 121");
        });
        assertEquals(21, rvRoom.getAdapter().getItemCount());
        // Reaching the end again and again must not fetch page 2 a second time.
        assertEquals(1, asked("GET /users/chatrooms?page=2").size());
    }

    @Test
    public void privateChatShowsHistoryAndLiveMessagesDecodedOnce() throws Exception
    {
        // History text is URL-encoded, with + for spaces and %25 for %, so it must show as hi
        // Alice 100%.
        answer("GET /users/messages?user_id=7&receipent=9&page=1", "{\"messages\":[{\"user_id\":9,\"receipent\":7,"
                + "\"message\":\"hi+Alice+100%25\",\"time\":\"" + TIME + "\"}]}");
        UserInfo peer = new Gson().fromJson("{\"id\":9,\"name\":\"Bob\"}", UserInfo.class);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("user", peer)).setup();
        ChatActivity chat = controller.get();
        RecyclerView rvChat = chat.findViewById(R.id.rvChat);
        waitFor(() -> texts(rvChat).contains("hi Alice 100%"));

        // The socket's echo of my text and messages to me, as ChatSocketManager hands them on (its thread).
        Thread socket = new Thread(() -> {
            // Decoded once, the echo a%2Bb+100%25 reads a+b 100%; a second pass would turn that +
            // into a space.
            chat.onSend("a%2Bb+100%25", TIME);
            chat.onReceive(9, "from+Bob", TIME);
            // Sender 5 is not this chat's peer, so its message must not appear.
            chat.onReceive(5, "from+someone+else", TIME);
        });
        socket.start();
        // join makes sure all three calls ran on the other thread before the UI is checked.
        socket.join();
        waitFor(() -> texts(rvChat).contains("from Bob"));
        // Exactly one copy: the echo must be neither shown twice nor decoded twice.
        assertEquals(1, Collections.frequency(texts(rvChat), "a+b 100%"));
        assertFalse(texts(rvChat).contains("from someone else"));
        controller.destroy();
    }

    /**
     * Fake media store registered under the media authority: query returns count rows, the first
     * with _data set to path and the rest to path plus their index, and keeps the last cursor so a
     * test can check it was closed. The fields are static because Robolectric creates the provider
     * from its class, so each test sets them before use.
     */
    public static class Photos extends ContentProvider
    {
        static String path;
        static Cursor cursor;
        static int count = 1;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
        {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "datetaken", "_display_name"});
            // _id runs from 1, datetaken is always 1 and the name is always photo.png, so rows
            // differ only in _id and path.
            for (int i = 0; i < count; i++) cursor.addRow(new Object[]{i + 1, i == 0 ? path : path + i, 1L, "photo.png"});
            return Photos.cursor = cursor;
        }

        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public String getType(Uri uri)
        {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args)
        {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args)
        {
            return 0;
        }
    }

    @Test
    public void publicRoomShowsTheCollectionAndAddsTextAndPhotos() throws Exception
    {
        // Served newest first (time 20, then 10); the room must list them oldest first, so mine
        // first comes before Bob.
        answer("GET /firestore/messages", "[{\"id\":\"2\",\"message\":\"1+1=2 at 50%\",\"messageTime\":20,"
                + "\"user\":{\"id\":9,\"name\":\"Bob\",\"avatar\":\"\"}},{\"id\":\"1\",\"message\":\"mine first\","
                + "\"messageTime\":10,\"user\":{\"id\":7,\"name\":\"Alice\",\"avatar\":\"\"}}]");
        answer("POST /firestore/messages", "{\"id\":\"3\"}");
        // The upload answers with the stored path that the picture message must then carry.
        answer("POST /users/chat/upload", "{\"url\":\"chat/7_1.png\"}");
        // A small real file on disk, so the upload has bytes to send.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo))
        {
            out.write(new byte[]{1, 2, 3});
        }
        Photos.path = photo.getPath();
        Photos.count = 1;
        Robolectric.setupContentProvider(Photos.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class).setup();
        ChatRoomActivity room = controller.get();
        RecyclerView rvChat = room.findViewById(R.id.rvChat);
        waitFor(() -> texts(rvChat).contains("1+1=2 at 50%"));
        assertTrue(texts(rvChat).indexOf("mine first") < texts(rvChat).indexOf("Bob"));
        // The user's own messages show no sender name, and only Bob's message shows an avatar.
        assertFalse(texts(rvChat).contains("Alice"));
        assertEquals(1, count(rvChat, R.id.iv_avatar));

        // The surrounding spaces must be trimmed, while + and % are sent as typed rather than
        // encoded.
        room.edtText.setText("  hello + 5%  ");
        room.findViewById(R.id.ivSend).performClick();
        waitFor(() -> asked("POST /firestore/messages").size() == 1);
        room.findViewById(R.id.ivPhoto).performClick();
        RecyclerView rvPhoto = room.findViewById(R.id.rvPhoto);
        waitFor(() -> rvPhoto.getChildCount() == 1);
        // The picker must close its media cursor once the strip has been filled.
        assertTrue(Photos.cursor.isClosed());
        // Tapping the photo asks for confirmation; the positive button uploads it and then posts
        // the returned path.
        rvPhoto.getChildAt(0).findViewById(R.id.ivPhoto).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> asked("POST /firestore/messages").size() == 2);

        List<RecordedRequest> added = asked("POST /firestore/messages");
        // Text first, then picture: both posts must name Alice with id 7 and a positive time, and
        // a picture message is the :_PICTURE_: marker followed by the uploaded path.
        for (int i = 0; i < 2; i++)
        {
            Doc doc = new Gson().fromJson(added.get(i).getBody().readUtf8(), Doc.class);
            assertEquals(i == 0 ? "hello + 5%" : ":_PICTURE_:chat/7_1.png", doc.message);
            assertEquals(7, doc.user.id);
            assertEquals("Alice", doc.user.name);
            assertTrue(doc.messageTime > 0);
        }
        // The upload is multipart, with the photo in a part named file.
        assertTrue(asked("POST /users/chat/upload").get(0).getBody().readUtf8().contains("name=\"file\""));
        controller.destroy();
    }

    /** 41 photos: two full pages leave a blank cell before the last photo, which must not pick another photo. */
    @Test
    public void photoStripsBlankCellSelectsNothing()
    {
        // Polls of any public collection get an empty list, so only the photo strip matters here.
        answer("GET /firestore/", "[]");
        Photos.path = "/sdcard/p";
        Photos.count = 41;
        Robolectric.setupContentProvider(Photos.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class).setup();
        controller.get().findViewById(R.id.ivPhoto).performClick();
        RecyclerView rvPhoto = controller.get().findViewById(R.id.rvPhoto);
        // Scrolls right until the adapter has 42 cells, 41 photos plus the blank one, and cell 40
        // is bound.
        waitFor(() -> {
            rvPhoto.scrollBy(1000, 0);
            return rvPhoto.getAdapter().getItemCount() == 42 && rvPhoto.findViewHolderForAdapterPosition(40) != null;
        });
        // Cell 40 is the blank one, and tapping it must open no confirmation dialog.
        rvPhoto.findViewHolderForAdapterPosition(40).itemView.findViewById(R.id.ivPhoto).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        controller.destroy();
    }

    /** Closed rooms stop asking the server for their collections. */
    @Test
    public void closedRoomsStopListening() throws Exception
    {
        answer("GET /firestore/", "[]");
        List<ActivityController<?>> rooms = Arrays.asList(Robolectric.buildActivity(ChatRoomActivity.class).setup(),
                Robolectric.buildActivity(LoDeRoomActivity.class).setup(), Robolectric.buildActivity(XyzRoomActivity.class).setup());
        // Waits for the first polls of the lo-de and xyz rooms, so they are known to be polling
        // before they close.
        waitFor(() -> !asked("GET /firestore/messages_loto").isEmpty() && !asked("GET /firestore/messages_xyz").isEmpty());
        // Takes each room through pause, stop and destroy, the steps of leaving the screen.
        for (ActivityController<?> room : rooms) room.pause().stop().destroy();
        // Lets any poll already under way arrive before the baseline count is taken.
        Thread.sleep(200);
        int polls = asked("GET /firestore/").size();
        Thread.sleep(2500);
        // No further GET under /firestore/ may arrive during the next 2.5 s.
        assertEquals(polls, asked("GET /firestore/").size());
    }

    /**
     * Gson target for a posted message body: the field names match its JSON keys, and user is
     * parsed as a UserInfo.
     */
    static class Doc
    {
        String message;
        long messageTime;
        UserInfo user;
    }
}
