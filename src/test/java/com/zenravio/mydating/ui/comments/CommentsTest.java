/*
 * Drives the comments screen of post 7 against canned server answers. signIn stores user 1 with 10
 * points and answers the profile, emoji and first comment page; each test opens CommentActivity,
 * waits for both rows, then clicks through the add, edit, delete and paging paths. The dialog
 * helper finds the comment dialog, optionally types text and presses Post, and tests then wait for
 * the requests the server records. Page 1 holds one top comment by user 2 and one reply by the
 * signed-in user, so rows differ in which edit and delete controls they show.
 */
package com.zenravio.mydating.ui.comments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.posts.PointDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends AppTest
{
    /**
     * Signed-in user as JSON; id 1 matches the author of reply 11, so only that row counts as the
     * user's own.
     */
    private static final String ME = "{\"id\":1,\"name\":\"Me\",\"points\":10}";

    @Before
    public void signIn()
    {
        AppSetting.getInstance().setUserInfo(new Gson().fromJson(ME, UserInfo.class));
        answer("GET /users/profile/1", "{\"user\":" + ME + "}");
        answer("GET /users/emoji", "{\"emojis\":[]}");
        // Comment 10 has parent 0 and is a top comment; comment 11 names 10 as parent and arrives
        // in a separate array, yet both must show as rows 0 and 1.
        answer("GET /community/comments/7?page=1", "{\"parents\":[" + comment(10, 0, 2, "A top comment") + "],\"comments\":["
                + comment(11, 10, 1, "My reply</br>on two lines") + "],\"totals\":2}");
    }

    /** Runs what the clicks left queued (ButterKnife re-enables clicks from the main looper). */

    private static String comment(int id, int parent, int author, String content)
    {
        // Content goes into the JSON unescaped, so text passed here must hold no quote or
        // backslash.
        return "{\"comment_id\":" + id + ",\"comment_parent\":" + parent + ",\"user_id\":" + author + ",\"name\":\"U" + author
                + "\",\"content\":\"" + content + "\",\"time_updated\":\"2026-01-02T03:04:05.000Z\"}";
    }

    private static CommentActivity open()
    {
        Post post = new Post();
        post.post_id = 7;
        // The intent carries a Post with only post_id set, and every request path in these tests
        // uses that 7.
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("post", post)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvComment);
        // A view holder at position 1 means both the top comment and its reply are bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    private static View row(CommentActivity activity, int position)
    {
        return ((RecyclerView) activity.findViewById(R.id.rvComment)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static CommentDialog dialog(CommentActivity activity, String text)
    {
        // The dialog is shown on the framework fragment manager, not the support one, and is
        // looked up by the tag it is added under.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("") != null);
        CommentDialog dialog = (CommentDialog) activity.getFragmentManager().findFragmentByTag("");
        // Null leaves whatever text the dialog was prefilled with, as the edit test needs.
        if (text != null) dialog.edtContent.setText(text);
        dialog.getView().findViewById(R.id.btnPost).performClick();
        return dialog;
    }

    @Test
    public void listsPageWithRepliesAndAddsComment()
    {
        answer("POST /community/v1/comments", "{\"message\":\"ok\"}");
        answer("GET /community/comments/7?page=2", "{\"parents\":[],\"comments\":[],\"totals\":2}");
        CommentActivity activity = open();
        assertEquals("A top comment", ((TextView) row(activity, 0).findViewById(R.id.tvContent)).getText().toString());
        // The server's </br> is shown as a line break.
        assertEquals("My reply\non two lines", ((TextView) row(activity, 1).findViewById(R.id.tvContent)).getText().toString());
        // The top comment is by user 2, not user 1, so its edit control is hidden.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.tvEdit).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.tvDelete).getVisibility());
        // With totals 2 the page navigation list offers two entries.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvNavigation)).getAdapter().getItemCount());

        activity.findViewById(R.id.btnAddComment).performClick();
        dialog(activity, "A new comment here");
        // A second fetch of page 1 shows the list reloads after the post succeeds.
        waitFor(() -> asked("GET /community/comments/7?page=1").size() == 2);
        // A top-level comment is sent with parent_id 0 and the post id taken from the intent.
        assertEquals("{\"content\":\"A new comment here\",\"post_id\":7,\"parent_id\":0}",
                asked("POST /community/v1/comments").get(0).getBody().readUtf8());
        // The profile is fetched only once, so posting does not reload it.
        assertEquals(1, asked("GET /users/profile/1").size());

        RecyclerView pages = activity.findViewById(R.id.rvNavigation);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle).performClick();
        waitFor(() -> asked("GET /community/comments/7?page=2").size() == 1);
    }

    @Test
    public void editAndDeleteAddressTheCommentOfThePost()
    {
        answer("PUT /community/comments/7/11", "{\"message\":\"ok\"}");
        answer("DELETE /community/comments/7/11", "{\"message\":\"ok\"}");
        CommentActivity activity = open();
        row(activity, 1).findViewById(R.id.tvEdit).performClick();
        // Passing null keeps the prefilled text, so Post resends the comment unchanged.
        CommentDialog editor = dialog(activity, null);
        assertEquals("My reply\non two lines", editor.edtContent.getText().toString());
        waitFor(() -> asked("PUT /community/comments/7/11").size() == 1);
        // The PUT body must carry the post id even though it is already in the path.
        assertTrue(asked("PUT /community/comments/7/11").get(0).getBody().readUtf8().contains("\"post_id\":7"));
        waitFor(() -> asked("GET /community/comments/7?page=1").size() == 2);

        row(activity, 1).findViewById(R.id.tvDelete).performClick();
        waitFor(() -> asked("DELETE /community/comments/7/11").size() == 1);
    }

    @Test
    public void dialogRefusesShortTextAndAsksForPointsWhenNoneLeft()
    {
        CommentActivity activity = open();
        activity.findViewById(R.id.btnAddComment).performClick();
        // Nine characters are refused with the R.string.tenchar toast.
        dialog(activity, "too short");
        assertEquals(activity.getString(R.string.tenchar), ShadowToast.getTextOfLatestToast());

        AppSetting.getInstance().getUserInfo().points = 0;
        // Runs the queued main-looper work so the Add button and dialog accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog(activity, "Long enough to post");
        // With no points left a PointDialog appears on the support fragment manager instead, and
        // no comment is sent.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") instanceof PointDialog);
        assertEquals(0, asked("POST /community/v1/comments").size());
    }
}
