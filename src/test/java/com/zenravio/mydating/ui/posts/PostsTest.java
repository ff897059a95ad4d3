/*
 * Exercises the forum screens against canned server answers: the Recent feed inside MyPostFragment
 * with its paging, footer and avatar reuse, the add-post screen with its text check and photo
 * upload, and the post detail screen with view count, save, vote, author and comment links, and
 * editing. signIn stores user 1 with 10 points and answers the profile, the view count of post 7
 * and the emoji list before every test; post and page build the JSON the server returns.
 * showForums hosts the Forums tab in a bare themed activity and hands back its Recent child so
 * tests can read its adapter and list.
 */
package com.zenravio.mydating.ui.posts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.comments.CommentActivity;
import com.zenravio.mydating.ui.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostsTest extends AppTest
{
    /**
     * Signed-in user 1; posts by user 1 count as the user's own, posts by user 2 do not.
     */
    private static final String ME = "{\"id\":1,\"name\":\"Me\",\"points\":10}";

    @Before
    public void signIn()
    {
        AppSetting.getInstance().setUserInfo(new Gson().fromJson(ME, UserInfo.class));
        answer("GET /users/profile/1", "{\"user\":" + ME + "}");
        answer("PUT /community/posts/7/view", "{\"message\":\"ok\"}");
        answer("GET /users/emoji", "{\"emojis\":[]}");
    }

    /** Runs what the clicks left queued (ButterKnife re-enables clicks from the main looper). */

    private static String post(int id, int author, String content)
    {
        // Content goes into the JSON unescaped, so callers must pass text with no quote or
        // backslash.
        return "{\"post_id\":" + id + ",\"user_id\":" + author + ",\"name\":\"U" + author + "\",\"title\":\"T" + id
                + "\",\"content\":\"" + content + "\",\"time_updated\":\"2026-01-02T03:04:05.000Z\",\"votes\":0}";
    }

    private static String page(int from, int count)
    {
        StringBuilder s = new StringBuilder("{\"posts\":[");
        // page(101, 3) gives posts 101, 102 and 103, all by user 2, titled T101 to T103.
        for (int i = 0; i < count; i++) s.append(i > 0 ? "," : "").append(post(from + i, 2, "post " + (from + i)));
        return s.append("]}").toString();
    }

    private static void idle()
    {
        // Runs queued main-looper work so views clicked earlier accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Forums tab (MyPostFragment) in a plain activity; its Recent list. */
    private static PostsFragment showForums()
    {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so it is in place when the fragment layouts are inflated.
        controller.get().setTheme(R.style.DatingTheme);
        FragmentActivity activity = controller.setup().get();
        MyPostFragment forums = new MyPostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forums).commitNow();
        PostsFragment[] recent = new PostsFragment[1];
        // The child fragments appear only after MyPostFragment sets up its pages, so the Recent
        // one is searched for until found.
        waitFor(() ->
        {
            for (Fragment f : forums.getChildFragmentManager().getFragments())
            {
                // Every child fragment is cast to PostsFragment; the one whose type is RECENT is
                // kept.
                if (((PostsFragment) f).type == PostsFragment.RECENT) recent[0] = (PostsFragment) f;
            }
            return recent[0] != null;
        });
        return recent[0];
    }

    @Test
    public void recentFeedShowsPostsAndVotes()
    {
        answer("GET /community/posts?page=1", page(101, 3));
        answer("POST /community/vote_post/101/2", "{\"message\":\"ok\"}");
        PostsFragment recent = showForums();
        waitFor(() -> recent.adapter.getItemCount() == 3 && recent.rvPosts.findViewHolderForAdapterPosition(0) != null);

        View first = recent.rvPosts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("T101", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        first.findViewById(R.id.tvVote).performClick();
        waitFor(() -> asked("POST /community/vote_post/101/2").size() == 1);
    }

    @Test
    public void fullPageGetsFooterAndNextPageKeepsEveryPost()
    {
        answer("GET /community/posts?page=1", page(101, 20));
        answer("GET /community/posts?page=2", page(121, 3));
        PostsFragment recent = showForums();
        // A full page of 20 posts gives 25 items, the last a null placeholder: the footer.
        waitFor(() -> recent.adapter.getItemCount() == 25);
        assertNull(recent.adapter.postList.get(24));

        // The list is scrolled again on each check until reaching the end asks for page 2.
        waitFor(() ->
        {
            recent.rvPosts.scrollBy(0, 2000);
            return asked("GET /community/posts?page=2").size() == 1;
        });
        waitFor(() -> recent.adapter.getItemCount() == 27);
        Set<Integer> ids = new HashSet<>();
        // Null items are skipped; ids 101 to 123 give 23 distinct values, so no post is repeated
        // or lost across the two pages.
        for (Post p : recent.adapter.postList) if (p != null) ids.add(p.post_id);
        assertEquals(23, ids.size());
    }

    /** Rows are reused as the list scrolls: the last posts, whose authors have no avatar, show none. */
    @Test
    public void reusedRowKeepsNoEarlierAvatar()
    {
        // Avatar fetches under /getphoto/ get a reply, so rows with an avatar url can load one.
        answer("GET /getphoto/", "image");
        // The pattern matches post ids 101 to 109 and 110 to 115 and inserts an avatar url after
        // the id, leaving posts 116 to 120 without one.
        answer("GET /community/posts?page=1", page(101, 20).replaceAll("(\\{\"post_id\":1(0[1-9]|1[0-5]),)", "$1\"url\":\"avatars/a.png\","));
        PostsFragment recent = showForums();
        // The first row must have an avatar drawable before scrolling, so a row reused from it
        // would carry one.
        waitFor(() -> recent.rvPosts.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) recent.rvPosts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivUser)).getDrawable() != null);
        waitFor(() ->
        {
            recent.rvPosts.scrollBy(0, 300);
            return recent.rvPosts.findViewHolderForAdapterPosition(24) != null;
        });
        // Rows in this range that are not PostHolder have no avatar view and are skipped.
        for (int i = 19; i < 24; i++)
        {
            RecyclerView.ViewHolder row = recent.rvPosts.findViewHolderForAdapterPosition(i);
            if (row instanceof PostsAdapter.PostHolder) assertNull(((PostsAdapter.PostHolder) row).ivUser.getDrawable());
        }
    }

    @Test
    public void addPostRefusesShortTextThenSharesTextAndUploadedPhoto() throws Exception
    {
        answer("POST /users/photos/upload", "{\"message\":\"ok\",\"url\":\"photos/p1.png\"}");
        answer("POST /community/posts", post(9, 1, "x"));
        AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        EditText content = add.findViewById(R.id.edtContent);
        // " hey " is refused with the R.string.content_input toast.
        content.setText(" hey ");
        add.findViewById(R.id.tvShare).performClick();
        assertEquals(add.getString(R.string.content_input), ShadowToast.getTextOfLatestToast());
        idle();

        File photo = File.createTempFile("photo", ".png");
        // Three bytes are enough for a file the picker result can point to; only the upload
        // answer's url matters later.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The read permission is granted so the photo button starts the picker instead of asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        add.findViewById(R.id.btnPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The picker result returns the temporary file's uri as if the user chose it.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload has finished once imgContent holds an entry.
        waitFor(() -> !add.imgContent.isEmpty());

        content.setText("Hello everyone");
        add.findViewById(R.id.tvShare).performClick();
        waitFor(add::isFinishing);
        String body = asked("POST /community/posts").get(0).getBody().readUtf8();
        // The text is followed by a break and an img tag whose src is the server's /getphoto/
        // address for the uploaded url, then another break.
        assertTrue(body, body.contains("Hello everyone<br/><img src='" + server.url("/getphoto/photos/p1.png") + "'/><br/>"));
        // Sharing a post adds points, and the toast reports 5 of them.
        assertEquals(String.format(add.getString(R.string.point_added), 5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailCountsViewSavesVotesAndLinksAuthorAndComments()
    {
        // Post 7 comes back with 2 comments and neither voted nor saved.
        answer("GET /community/posts/7", "{\"post\":" + post(7, 2, "Body") + ",\"comment\":2,\"vote\":0,\"save\":0}");
        answer("POST /community/save_post/7", "{\"message\":\"ok\"}");
        answer("PUT /community/saved_post/7", "{\"message\":\"ok\"}");
        answer("POST /community/vote_post/7/2", "{\"message\":\"ok\"}");
        Post opened = new Gson().fromJson(post(7, 2, "Body"), Post.class);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("post", opened)).setup().get();
        TextView save = detail.findViewById(R.id.tvSave);
        TextView comment = detail.findViewById(R.id.btnComment);
        waitFor(() -> "Comments (2)".equals(comment.getText().toString()));
        waitFor(() -> asked("PUT /community/posts/7/view").size() == 1);
        // The author is user 2, not the signed-in user 1, so Edit is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tvEdit).getVisibility());
        assertEquals(detail.getString(R.string.unsaved_post), save.getText().toString());

        // The first click saves with a POST and switches the label; the second unsaves with a PUT.
        save.performClick();
        waitFor(() -> detail.getString(R.string.saved_post).equals(save.getText().toString()));
        save.performClick();
        waitFor(() -> asked("PUT /community/saved_post/7").size() == 1);
        detail.findViewById(R.id.tvVote).performClick();
        // A vote is followed by a second fetch of the post.
        waitFor(() -> asked("GET /community/posts/7").size() == 2);
        assertEquals(1, asked("POST /community/vote_post/7/2").size());

        detail.findViewById(R.id.tvName).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("user_id", 0));
        // Lets the author click's queued work run so the comment button accepts its click.
        idle();
        detail.findViewById(R.id.btnComment).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen receives the whole post and reads post_id from it.
        assertEquals(7, ((Post) comments.getSerializableExtra("post")).post_id);
    }

    @Test
    public void detailOpensDespiteAFailedViewCount()
    {
        answer("GET /community/posts/8", "{\"post\":" + post(8, 2, "Body") + ",\"comment\":2,\"vote\":0,\"save\":0}");
        answer("PUT /community/posts/8/view", 500, "{\"err\":\"down\"}");
        Post opened = new Gson().fromJson(post(8, 2, "Body"), Post.class);
        // The view count is refused with 500 while the post loads; crashes must record nothing.
        assertEquals(new ArrayList<Throwable>(), crashes(() -> {
            PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                    new Intent().putExtra("post", opened)).setup().get();
            TextView comment = detail.findViewById(R.id.btnComment);
            waitFor(() -> asked("PUT /community/posts/8/view").size() == 1 && "Comments (2)".equals(comment.getText().toString()));
        }));
    }

    /** Opened by id only, as a notification does: the fetched post is the one the author link and Edit use. */
    @Test
    public void myPostOpenedByIdEditsTheFetchedPost()
    {
        answer("GET /community/posts/7", "{\"post\":" + post(7, 1, "Line one<br/>Line two") + ",\"comment\":0,\"vote\":0,\"save\":0}");
        answer("PUT /community/posts/7", "{\"message\":\"ok\"}");
        Post byId = new Post();
        byId.post_id = 7;
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("post", byId)).setup().get();
        // Edit turns visible once the fetched author 1 matches the signed-in user.
        waitFor(() -> detail.findViewById(R.id.tvEdit).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ivUser).performClick();
        // The intent's post held no user_id, so this 1 can only have come from the fetch.
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("user_id", 0));
        idle();

        detail.findViewById(R.id.tvEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // The editor intent is fed into a separately built AddPostActivity.
        AddPostActivity editor = Robolectric.buildActivity(AddPostActivity.class, edit.intent).setup().get();
        EditText content = editor.findViewById(R.id.edtContent);
        // The stored <br/> is shown in the editor as a line break.
        assertEquals("Line one\nLine two", content.getText().toString());
        content.setText("Line one, edited");
        editor.findViewById(R.id.tvShare).performClick();
        waitFor(editor::isFinishing);
        // The edit is sent as a PUT to the post's own path with the new text.
        assertTrue(asked("PUT /community/posts/7").stream().anyMatch(r -> r.getPath().equals("/community/posts/7")
                && r.getBody().readUtf8().contains("Line one, edited")));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Handing RESULT_OK back to the detail screen makes it fetch the post again.
        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> asked("GET /community/posts/7").size() == 2);
    }
}
