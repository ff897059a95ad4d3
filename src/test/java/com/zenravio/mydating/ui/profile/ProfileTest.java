/*
 * Robolectric tests for the profile screens, run against HTTP replies that each test stubs with
 * answer and later checks through the requests returned by asked. Before each test,
 * mainScreenCalls stubs the two status calls and grants permissions. A test opens a screen in one
 * of three ways: through openBella, which opens user 2's profile in ProfileActivity; through host,
 * which puts one profile fragment into the bare Host screen; or through MainActivity. It then taps
 * views and uses waitFor until the expected requests, views, toasts or started intents appear.
 * signIn's first argument sets the signed-in user's points, as the "20 point" and "3 point" checks
 * show, and several tests depend on that count.
 */
package com.zenravio.mydating.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.UserPhoto;
import com.zenravio.mydating.ui.chat.ChatActivity;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.posts.PointDialog;
import com.zenravio.mydating.ui.profile.adapter.PhotoAdapter;
import com.zenravio.mydating.ui.profile.photo_list.PhotoFragment;
import com.zenravio.mydating.ui.profile.photo_list.PhotoViewerActivity;
import com.zenravio.mydating.ui.profile.users_details.UserDetailsFragment;
import com.zenravio.mydating.ui.profile.users_interest.UserInterestFragment;
import com.zenravio.mydating.ui.profile.users_view.UserViewFragment;
import com.zenravio.mydating.ui.users.OnlineUserFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import static com.zenravio.mydating.ui.users.PeopleTest.fragment;
import static com.zenravio.mydating.ui.users.PeopleTest.signIn;
import static com.zenravio.mydating.ui.users.PeopleTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles: another user's (view, points, like and match, block, chat) and my own (tabs, photos, avatar). */
public class ProfileTest extends AppTest
{
    /**
     * Before each test, both PUT calls get an empty JSON reply and the storage and location
     * permissions are granted up front, so any screen reaching them needs no extra setup.
     */
    @Before
    public void mainScreenCalls()
    {
        answer("PUT /users/last_active", "{}");
        answer("PUT /users/status", "{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the profile reply for user 2 with 30 points and match fixed at 0, putting interested
     * in as given; for example, bella(1) ends in "interested":1,"match":0, which marks Bella as
     * already liked.
     */
    private static String bella(int interested)
    {
        return "{\"user\":" + user(2, "Bella", 1, ",\"points\":30") + ",\"interested\":" + interested + ",\"match\":0}";
    }

    /**
     * The caller must stub GET /users/profile/1 itself, because the wait below also needs that
     * request to have been made; the removepoint reply leaves 18 points, and photo page 1 is
     * empty.
     */
    private ProfileActivity openBella()
    {
        answer("POST /users/view", "{\"message\":\"ok\"}");
        answer("GET /users/profile/2", bella(0));
        answer("PUT /community/removepoint", "{\"point\":18}");
        answer("GET /users/profile/photo/2/1", "{\"photos\":[]}");
        // The profile screen reads the shown user's id from the "user_id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", 2);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Waiting for both the name and the own-profile fetch means later checks on points, toasts
        // and requests see both loads finished.
        waitFor(() -> "Bella".contentEquals(((TextView) profile.findViewById(R.id.tvName)).getText())
                && !asked("GET /users/profile/1").isEmpty());
        return profile;
    }

    /** A bare screen of the app that shows one fragment. */
    public static class Host extends BaseActivity
    {
        /**
         * The theme is set before super.onCreate so that it applies to every view the screen
         * inflates.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            setTheme(R.style.DatingTheme);
            super.onCreate(savedInstanceState);
        }

        /**
         * The window's content view is the container, the same id that host replaces into.
         */
        @Override
        protected int getMainContainerId()
        {
            return android.R.id.content;
        }
    }

    /**
     * Each fragment gets a single int argument under the key the caller passes; commitNow attaches
     * it at once, so its view exists when this returns.
     */
    private static Host host(Fragment fragment, String key, int userId)
    {
        Bundle args = new Bundle();
        args.putInt(key, userId);
        fragment.setArguments(args);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Given the user id under the key they declare, both profile screens load that user. */
    @Test
    public void profileScreensReadTheUserIdUnderTheirDeclaredKey()
    {
        // The own profile belongs to user 1, with 20 points and an avatar url.
        answer("GET /users/profile/1", signIn(20, ",\"url\":\"avatars/me.png\""));
        answer("POST /users/view", "{\"message\":\"ok\"}");
        answer("GET /users/profile/2", bella(0));
        answer("PUT /community/removepoint", "{\"point\":18}");
        // Own profile: the points show and no view is recorded, because a user does not view
        // themselves.
        ProfileFragment own = new ProfileFragment();
        host(own, ProfileFragment.USER_ID_KEY, 1);
        waitFor(() -> "20 point".contentEquals(((TextView) own.getView().findViewById(R.id.tvPoint)).getText()));
        assertTrue(asked("POST /users/view").isEmpty());

        // Another user's profile under its own key records a view; the body carries user_to as the
        // string "2".
        UserProfileFragment other = new UserProfileFragment();
        host(other, UserProfileFragment.USER_ID_KEY, 2);
        waitFor(() -> "Bella".contentEquals(((TextView) other.getView().findViewById(R.id.tvName)).getText()));
        // Index 0 is this fragment's request, because the own profile before it sent none.
        assertTrue(asked("POST /users/view").get(0).getBody().readUtf8().contains("\"user_to\":\"2\""));
    }

    /** Shown again after its first match sound was closed, another user's profile celebrates the match again. */
    @Test
    public void matchShownAgainAfterTheFirstWasClosedPlaysAgain()
    {
        // Each sound source gets an empty MediaInfo, so the shadow player accepts whatever source
        // the fragment sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        answer("GET /users/profile/1", signIn(20, ",\"url\":\"avatars/me.png\""));
        answer("POST /users/view", "{\"message\":\"ok\"}");
        answer("PUT /community/removepoint", "{\"point\":18}");
        // Both interested and match are 1, so the screen opens on the match overlay and its sound.
        answer("GET /users/profile/2", "{\"user\":" + user(2, "Bella", 1, "") + ",\"interested\":1,\"match\":1}");
        // ProfileFragment is given user id 2 here, so it shows another user's profile.
        ProfileFragment bella = new ProfileFragment();
        Host host = host(bella, ProfileFragment.USER_ID_KEY, 2);
        // The private player field is read by reflection; it becomes non-null once the match sound
        // starts.
        waitFor(() -> ReflectionHelpers.getField(bella, "player") != null);
        MediaPlayer first = ReflectionHelpers.getField(bella, "player");
        shadowOf(first).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device's player
        // Closing the overlay hides it at once, with no wait needed.
        bella.getView().findViewById(R.id.tvClose).performClick();
        assertEquals(View.GONE, bella.getView().findViewById(R.id.rlMatch).getVisibility());
        waitFor(() -> true);

        // The screen is left and shown again, as a pager does: the profile loads again, still a match.
        host.getSupportFragmentManager().beginTransaction().detach(bella).commitNow();
        // Attaching again rebuilds the view, which loads the profile a second time.
        host.getSupportFragmentManager().beginTransaction().attach(bella).commitNow();
        // Two requests for user 2 show that the reload happened.
        waitFor(() -> asked("GET /users/profile/2").size() == 2);
        // A player other than the closed first one must exist, so the replay cannot be the old
        // instance.
        waitFor(() -> ReflectionHelpers.getField(bella, "player") != null && ReflectionHelpers.getField(bella, "player") != first);
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(bella, "player")).isPlaying());
        assertEquals(View.VISIBLE, bella.getView().findViewById(R.id.rlMatch).getVisibility());
    }

    @Test
    public void anotherProfileRecordsTheViewAndTakesTwoPoints()
    {
        // Own points start at 20; the stubbed removepoint reply then reports 18.
        answer("GET /users/profile/1", signIn(20, ""));
        openBella();

        // The view record names user 2 as the viewed user.
        assertTrue(asked("POST /users/view").get(0).getBody().readUtf8().contains("\"user_to\":\"2\""));
        // The body is exactly {"point":2}, the cost of opening another profile.
        assertEquals("{\"point\":2}", asked("PUT /community/removepoint").get(0).getBody().readUtf8());
        assertEquals("This action uses 2 points.", ShadowToast.getTextOfLatestToast());
    }

    /** The profile can be answered before the avatar's view is measured: it still loads and shows the like. */
    @Test
    public void likedProfileAnsweredBeforeLayoutShowsLiked()
    {
        // Bella is stubbed as liked (interested 1) so the like state can be checked.
        answer("GET /users/profile/1", signIn(20, ""));
        answer("POST /users/view", "{\"message\":\"ok\"}");
        answer("PUT /community/removepoint", "{\"point\":18}");
        answer("GET /users/profile/2", bella(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", 2);
        // Create, start and resume without making the screen visible, so the reply can arrive
        // before the avatar's view has a measured size.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, intent).create().start().resume();
        ProfileActivity profile = controller.get();
        // The name shows before any layout, proving the profile loaded.
        waitFor(() -> "Bella".contentEquals(((TextView) profile.findViewById(R.id.tvName)).getText()));
        // Making the screen visible attaches its window, and only then does the avatar get
        // measured.
        controller.visible();
        waitFor(() -> true);
        // No toast may carry "/ by zero", the message of an integer division by zero, so sizing
        // against a zero-sized view did not end in an error toast.
        assertFalse(ShadowToast.showedToast("/ by zero"));
        // A white tint on the like button marks Bella as liked.
        assertEquals(profile.getColor(R.color.white), profile.findViewById(R.id.ivLike).getBackgroundTintList().getDefaultColor());
    }

    /** A row opens the profile with 2 points or more; below that the points dialog shows instead. */
    @Test
    public void listRowOpensProfileOnlyWithEnoughPoints()
    {
        // The online list holds one row, Bella.
        answer("GET /users/online/1", "{\"users\":[" + user(2, "Bella", 1, "") + "]}");
        // Two points is exactly enough and one point is one short, so the two passes test the
        // boundary.
        for (int points : new int[]{2, 1})
        {
            answer("GET /users/profile/1", signIn(points, ""));
            // A fresh MainActivity each pass signs in with that pass's points.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
            // Waits until the online tab exists and has laid out its single row.
            waitFor(() -> fragment(main.getSupportFragmentManager(), OnlineUserFragment.class) != null
                    && ((RecyclerView) fragment(main.getSupportFragmentManager(), OnlineUserFragment.class).getView()
                    .findViewById(R.id.rvUser)).getChildCount() == 1);
            RecyclerView list = fragment(main.getSupportFragmentManager(), OnlineUserFragment.class).getView().findViewById(R.id.rvUser);
            list.getChildAt(0).findViewById(R.id.userView).performClick();
            waitFor(() -> true);
            // Takes the next started intent; with 1 point there is none.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (points == 2)
            {
                assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
                // The row hands Bella's id 2 under "user_id".
                assertEquals(2, started.getIntExtra("user_id", 0));
            }
            else
            {
                assertNull(started);
                // Too few points shows the points dialog in place of the profile.
                assertTrue(fragment(main.getSupportFragmentManager(), PointDialog.class).getDialog().isShowing());
            }
        }
    }

    @Test
    public void mutualLikeCelebratesThenUnlikeChatAndBlock()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        answer("GET /users/profile/1", signIn(20, ",\"url\":\"avatars/me.png\""));
        // A reply with match 1 is what starts the celebration.
        answer("POST /users/interest", "{\"match\":1,\"message\":\"You like Bella\"}");
        answer("POST /users/remove_interest", "{\"message\":\"You no longer like Bella\"}");
        answer("POST /users/block", "{\"message\":\"Blocked Bella\"}");
        ProfileActivity profile = openBella();
        UserProfileFragment fragment = fragment(profile.getSupportFragmentManager(), UserProfileFragment.class);

        // First tap on like: Bella is not yet liked (bella(0)), so this sends the interest.
        profile.findViewById(R.id.ivLike).performClick();
        waitFor(() -> profile.findViewById(R.id.rlMatch).getVisibility() == View.VISIBLE);
        assertTrue(asked("POST /users/interest").get(0).getBody().readUtf8().contains("\"user_to\":\"2\""));
        // At least one running confetti system shows the celebration played.
        assertFalse(((KonfettiView) profile.findViewById(R.id.viewKonfetti)).getActiveSystems().isEmpty());
        // The match sound is playing while the overlay is up.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(fragment, "player")).isPlaying());
        // Tapping the overlay hides it.
        profile.findViewById(R.id.rlMatch).performClick();
        assertEquals(View.GONE, profile.findViewById(R.id.rlMatch).getVisibility());
        waitFor(() -> true); // taps are debounced within one frame

        // Bella is now liked, so the same button sends remove_interest instead.
        profile.findViewById(R.id.ivLike).performClick();
        waitFor(() -> !asked("POST /users/remove_interest").isEmpty());

        profile.findViewById(R.id.ivChat).performClick();
        // Chat opens with the shown user passed as a parcelable under "user".
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, ((com.zenravio.mydating.model.UserInfo) chat.getParcelableExtra("user")).id);
        waitFor(() -> true);

        // Blocking sends user_to 2 and then finishes the profile screen.
        profile.findViewById(R.id.ivBlock).performClick();
        waitFor(profile::isFinishing);
        assertTrue(asked("POST /users/block").get(0).getBody().readUtf8().contains("\"user_to\":\"2\""));
    }

    @Test
    public void ownProfileIsTheHomeTabWithDetailsPhotosViewersAndInterests()
    {
        // The own profile carries education 3 and job Pilot for the details page.
        answer("GET /users/profile/1", signIn(20, ",\"url\":\"avatars/me.png\",\"education\":3,\"job\":\"Pilot\""));
        // Page 1 of the viewer list and page 1 of the interested list each hold one user.
        answer("GET /users/view/1/1", "{\"users\":[" + user(2, "Bella", 1, "") + "]}");
        answer("GET /users/interest/1/1", "{\"users\":[" + user(3, "Cara", 1, ",\"url\":\"avatars/c.png\"") + "]}");
        // MainActivity opens on the own profile, which the points text below confirms.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "20 point".contentEquals(((TextView) main.findViewById(R.id.tvPoint)).getText()));
        ProfileFragment own = fragment(main.getSupportFragmentManager(), ProfileFragment.class);
        ViewPager pages = own.getView().findViewById(R.id.viewPager);
        // The own profile's pager has four pages.
        assertEquals(4, pages.getAdapter().getCount());

        // Page 0 shows details, with the edit button visible because the profile is the user's
        // own.
        pages.setCurrentItem(0);
        waitFor(() -> true);
        View details = fragment(own.getChildFragmentManager(), UserDetailsFragment.class).getView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.fabEdit).getVisibility());
        List<String> texts = new ArrayList<>();
        RecyclerView rows = details.findViewById(R.id.rvDetail);
        // Gathers the value text of every laid-out row so the job can be found, whatever its
        // position.
        for (int i = 0; i < rows.getChildCount(); i++)
        {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvValue)).getText().toString());
        }
        // On failure, the message lists the texts that were found.
        assertTrue(texts.toString(), texts.contains("Pilot"));

        pages.setCurrentItem(3);
        // Reaching the last page must fetch both the viewer list and the interested list.
        waitFor(() -> !asked("GET /users/interest/1/1").isEmpty() && !asked("GET /users/view/1/1").isEmpty());
        // The viewer list is checked by laid-out rows and the interested list by adapter count,
        // which does not need that page to be laid out.
        waitFor(() -> ((RecyclerView) fragment(own.getChildFragmentManager(), UserViewFragment.class).getView()
                .findViewById(R.id.rvUser)).getChildCount() == 1
                && ((RecyclerView) fragment(own.getChildFragmentManager(), UserInterestFragment.class).getView()
                .findViewById(R.id.rvUser)).getAdapter().getItemCount() == 1);
    }

    /** A full page of 20 photos keeps its load-more footer, which the viewer must not get. */
    @Test
    public void photoUploadViewerAndSave() throws Exception
    {
        // The own profile has an avatar, so only the photo flow is under test here.
        answer("GET /users/profile/1", signIn(20, ",\"url\":\"avatars/me.png\""));
        StringBuilder photos = new StringBuilder();
        // Builds 20 photo entries, p0 to p19, with a comma before each entry except the first; 20
        // makes page 1 full.
        for (int i = 0; i < 20; i++) photos.append(i == 0 ? "" : ",").append("{\"url\":\"photos/p").append(i).append(".png\"}");
        answer("GET /users/profile/photo/1/1", "{\"photos\":[" + photos + "]}");
        answer("POST /users/photos/upload", "{\"url\":\"photos/new.png\",\"message\":\"ok\"}");
        answer("GET /getphoto/", "image");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 21 items means the 20 photos plus the load-more footer.
        waitFor(() -> fragment(main.getSupportFragmentManager(), PhotoFragment.class) != null
                && ((RecyclerView) fragment(main.getSupportFragmentManager(), PhotoFragment.class).getView()
                .findViewById(R.id.rvPhoto)).getAdapter().getItemCount() == 21);
        PhotoFragment album = fragment(main.getSupportFragmentManager(), PhotoFragment.class);
        RecyclerView grid = album.getView().findViewById(R.id.rvPhoto);

        // The upload button starts the picker and expects a result.
        album.getView().findViewById(R.id.fabUpload).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoFragment.SELECT_PHOTO, picker.requestCode);
        File picked = File.createTempFile("picked", ".png");
        // The picked temporary file goes back as a RESULT_OK result with its Uri as the data.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // 22 means 20 photos plus the uploaded one plus the footer.
        waitFor(() -> grid.getAdapter().getItemCount() == 22);
        // The upload body carries the picked file's name.
        assertTrue(asked("POST /users/photos/upload").get(0).getBody().readUtf8().contains(picked.getName()));

        // Scrolls to the top so that the holder at position 0 is bound before it is tapped.
        grid.scrollToPosition(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPhoto).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The viewer gets the whole list under "photos-list".
        ArrayList<UserPhoto> shown = open.getParcelableArrayListExtra("photos-list");
        // 21 means 20 photos plus the upload; the footer is left out, and no null entry may reach
        // the viewer.
        assertEquals(21, shown.size());
        assertFalse(shown.contains(null));
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, open).setup().get();
        // Saving fetches the image and reports where it was written.
        viewer.findViewById(R.id.tvSave).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Save at: "));
        // The save fetched the uploaded photo's url.
        assertFalse(asked("GET /getphoto/photos/new.png").isEmpty());
        // substring(9) removes the nine characters of "Save at: " and leaves the path, which must
        // exist.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(9)).exists());
    }

    /** When the grid's photos are replaced, a tapped row hands the viewer the new photos. */
    @Test
    public void replacedPhotosReachTheViewer()
    {
        answer("GET /users/profile/1", signIn(20, ",\"url\":\"avatars/me.png\""));
        // Two photos, fewer than a full page.
        answer("GET /users/profile/photo/1/1", "{\"photos\":[{\"url\":\"photos/p1.png\"},{\"url\":\"photos/p2.png\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> fragment(main.getSupportFragmentManager(), PhotoFragment.class) != null
                && ((RecyclerView) fragment(main.getSupportFragmentManager(), PhotoFragment.class).getView()
                .findViewById(R.id.rvPhoto)).getChildCount() == 2);
        RecyclerView grid = fragment(main.getSupportFragmentManager(), PhotoFragment.class).getView().findViewById(R.id.rvPhoto);

        // Three new photos with urls that differ from the loaded ones.
        ArrayList<UserPhoto> replaced = new ArrayList<>();
        for (String url : new String[]{"photos/n1.png", "photos/n2.png", "photos/n3.png"})
        {
            UserPhoto photo = new UserPhoto();
            photo.url = url;
            replaced.add(photo);
        }
        ((PhotoAdapter) grid.getAdapter()).setDataDetail(replaced);
        // The grid shows all three of the replacements.
        waitFor(() -> grid.getChildCount() == 3);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPhoto).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // "photos" holds the tapped photo's url, and "photos-list" holds every photo, in order.
        assertEquals("photos/n1.png", open.getStringExtra("photos"));
        List<String> shown = new ArrayList<>();
        for (UserPhoto photo : open.<UserPhoto>getParcelableArrayListExtra("photos-list")) shown.add(photo.url);
        assertEquals(List.of("photos/n1.png", "photos/n2.png", "photos/n3.png"), shown);
    }

    /** With no avatar the tap goes straight to the picker; replacing one needs 5 points. */
    @Test
    public void avatarUploadAndItsPointsRule() throws Exception
    {
        // Three points and no avatar url, so tapping the avatar skips the dialog.
        answer("GET /users/profile/1", signIn(3, ""));
        answer("POST /users/avatars/upload", "{\"url\":\"avatars/new.png\",\"message\":\"Avatar updated\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "3 point".contentEquals(((TextView) main.findViewById(R.id.tvPoint)).getText()));
        ProfileFragment own = fragment(main.getSupportFragmentManager(), ProfileFragment.class);

        // With no avatar, the tap goes straight to the picker, with no dialog and no points check.
        own.getView().findViewById(R.id.ivUser).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProfileFragment.SELECT_AVATAR, picker.requestCode);
        File picked = File.createTempFile("face", ".png");
        // The picked file is returned as a RESULT_OK result, which starts the upload.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> ShadowToast.showedToast("Avatar updated")); // a tab's late error toast may follow it
        assertTrue(asked("POST /users/avatars/upload").get(0).getBody().readUtf8().contains(picked.getName()));
        // The stored user takes the url from the upload reply.
        assertEquals("avatars/new.png", AppSetting.getInstance().getUserInfo().url);

        // A fresh sign-in that now has an avatar; the points are still 3.
        answer("GET /users/profile/1", signIn(3, ",\"url\":\"avatars/new.png\""));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "3 point".contentEquals(((TextView) again.findViewById(R.id.tvPoint)).getText()));
        ProfileFragment mine = fragment(again.getSupportFragmentManager(), ProfileFragment.class);
        // With an avatar, the tap opens the avatar dialog in the fragment's child manager.
        mine.getView().findViewById(R.id.ivUser).performClick();
        waitFor(() -> fragment(mine.getChildFragmentManager(), AvatarDialog.class) != null);
        // Upload from the dialog: 3 points is below the 5 needed, so the points dialog shows.
        fragment(mine.getChildFragmentManager(), AvatarDialog.class).getDialog().findViewById(R.id.tvUpload).performClick();
        waitFor(() -> fragment(mine.getChildFragmentManager(), PointDialog.class) != null);
        // No picker was started.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
