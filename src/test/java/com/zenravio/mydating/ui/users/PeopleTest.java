/*
 * Robolectric tests for the people screens, each driven through the real activities against canned
 * server replies. The static helpers build user JSON, sign in user 1 into AppSetting and give the
 * reply his profile request expects. Other helpers find a fragment anywhere in the nested fragment
 * managers and read the row names its list shows, returning an empty result while nothing is laid
 * out so that waitFor can poll them. Each test registers its replies before it builds the
 * activity, then waits for the screen to settle and checks the requests that were sent and the
 * rows that were shown.
 */
package com.zenravio.mydating.ui.users;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.User;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.SearchActivity;
import com.zenravio.mydating.ui.adapter.UserAdapter;
import com.zenravio.mydating.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The people screens: nearby, online and blocked, search by criteria and by name, matches. */
public class PeopleTest extends AppTest
{
    /** Signs in user 1 (male) with the given points; gives the server's answer to his profile. */
    public static String signIn(int points, String more)
    {
        // The extra text is spliced into the JSON as it is, so it must start with a comma or be
        // empty; the same JSON is parsed once as User and once as UserInfo.
        String me = user(1, "Adam", 0, ",\"points\":" + points + more);
        AppSetting.getInstance().setUser(new Gson().fromJson(me, User.class));
        AppSetting.getInstance().setToken("t1");
        // The token's creation time lies far ahead, so the app should treat the session as current
        // instead of asking for a new one.
        AppSetting.getInstance().setTokenCreated("2099-01-01T00:00:00.000Z");
        AppSetting.getInstance().setUserInfo(new Gson().fromJson(me, UserInfo.class));
        // The returned text has the shape of the profile reply: the user object with zero
        // interested and match counts.
        return "{\"user\":" + me + ",\"interested\":0,\"match\":0}";
    }

    /**
     * Builds one user object with a fixed birth time; the extra text is appended before the
     * closing brace, so for example user(2, name, 1, ",\"latt\":21.03") adds one field.
     */
    public static String user(int id, String name, int gender, String more)
    {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"gender\":" + gender
                + ",\"birth\":\"1995-03-04T00:00:00.000Z\"" + more + "}";
    }

    /**
     * Joins the user objects into the list reply shape used by the nearby, online, block, match
     * and search calls.
     */
    static String users(String... users)
    {
        return "{\"users\":[" + String.join(",", users) + "]}";
    }

    /** The texts shown in a list's rows, in order. */
    static List<String> names(RecyclerView list)
    {
        List<String> names = new ArrayList<>();
        // A null list gives an empty result, so a waitFor predicate can call this before the
        // fragment has created its view.
        for (int i = 0; list != null && i < list.getChildCount(); i++)
        {
            // Only attached child views are read, not every adapter item; rows without a name
            // view, such as ad slots, are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The shown fragment of this class, searched through the nested fragment managers. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type)
    {
        // Depth-first search: a fragment is tested before its children, and the first match in
        // manager order wins; null means no fragment of the type is attached.
        for (Fragment f : manager.getFragments())
        {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Null when the fragment is missing or has no view yet, which names() turns into an empty
     * list.
     */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type, int id)
    {
        Fragment f = fragment(activity.getSupportFragmentManager(), type);
        return f == null || f.getView() == null ? null : f.getView().findViewById(id);
    }

    /**
     * The last_active and status replies are set before setup, since the activity is built and
     * started in one step; tab 3 is the nearby screen, tab 2 holds online and blocked, tab 1 holds
     * matches.
     */
    private MainActivity mainOnTab(int tab)
    {
        answer("PUT /users/last_active", "{}");
        answer("PUT /users/status", "{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(tab);
        return main;
    }

    @Test
    public void nearbySendsLocationAndCityAndListsUsersWithDistance()
    {
        // Both permissions and a last known place are set before main starts, so the nearby screen
        // can find the device at once.
        answer("GET /users/profile/1", signIn(20, ""));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.0285);
        here.setLongitude(105.8542);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        answer("POST /users/location", "{\"message\":\"ok\"}");
        answer("PUT /users/address", "{\"message\":\"ok\"}");
        // Only gender=1 is answered; the signed-in user has gender 0.
        answer("POST /users/nearby/1?gender=1", users(user(2, "Bella", 1, ",\"latt\":21.03,\"longt\":105.85"), user(3, "Cara", 1, ",\"latt\":21.2,\"longt\":105.85")));

        MainActivity main = mainOnTab(3);
        // The test waits for both the address call and two laid-out rows, because the city lookup
        // and the user list finish independently.
        waitFor(() -> !asked("PUT /users/address").isEmpty() && list(main, NearByUserFragment.class, R.id.rvUsers).getChildCount() == 2);

        // The sent location carries the exact latitude set above.
        assertTrue(asked("POST /users/location").get(0).getBody().readUtf8().contains("\"latt\":21.0285"));
        // Robolectric's geocoder knows no place, so the city is the unknown-location text.
        assertEquals("/users/address/Unknown%20location", asked("PUT /users/address").get(0).getPath());
        RecyclerView list = list(main, NearByUserFragment.class, R.id.rvUsers);
        assertEquals(List.of("Bella", "Cara"), names(list));
        // The test expects metres for the nearer row, 21.03 against 21.0285 giving 467 m, and
        // kilometres with one decimal for the farther, 21.2 being about 0.17 degrees north or 19.0
        // km.
        assertEquals("467 m", ((TextView) list.getChildAt(0).findViewById(R.id.tvDistance)).getText().toString());
        assertEquals("19.0 km", ((TextView) list.getChildAt(1).findViewById(R.id.tvDistance)).getText().toString());
    }

    /** The device's last known place is Hanoi. */
    private static void located(Application app)
    {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.0285);
        here.setLongitude(105.8542);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A refused location update is ignored: no crash, and the nearby list still fills. */
    @Test
    public void nearbyListFillsThoughTheLocationUpdateIsRefused()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        located(app);
        // The location post is answered with status 500; crashes() gathers whatever is thrown
        // inside the block, and an empty list means nothing escaped.
        answer("POST /users/location", 500, "{\"err\":\"down\"}");
        answer("POST /users/nearby/1?gender=1", users(user(2, "Bella", 1, "")));
        assertEquals(new ArrayList<Throwable>(), crashes(() -> {
            MainActivity main = mainOnTab(3);
            waitFor(() -> !asked("POST /users/location").isEmpty() && names(list(main, NearByUserFragment.class, R.id.rvUsers)).contains("Bella"));
        }));
    }

    /** Asked for location, the user may allow only the approximate one: that is enough to search. */
    @Test
    public void nearbySearchesWithOnlyCoarseLocationAllowed()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        Application app = RuntimeEnvironment.getApplication();
        // Only the place is set, not the permissions; coarse is granted on the shadow just before
        // the result callback, so the lookup run from it succeeds.
        located(app);
        answer("POST /users/nearby/1?gender=1", users(user(2, "Bella", 1, "")));
        MainActivity main = mainOnTab(3);
        waitFor(() -> fragment(main.getSupportFragmentManager(), NearByUserFragment.class) != null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 20 is passed with fine denied and coarse granted; the list must still fill.
        fragment(main.getSupportFragmentManager(), NearByUserFragment.class).onRequestPermissionsResult(20,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> names(list(main, NearByUserFragment.class, R.id.rvUsers)).contains("Bella"));
    }

    /** The location found after the user allowed it may arrive once the tab has left the screen. */
    @Test
    public void locationArrivingAfterTheNearbyTabLeftIsIgnored()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        Application app = RuntimeEnvironment.getApplication();
        located(app);
        // The permission result is delivered while the tab is shown, then the pager moves to tab
        // 0, which destroys the fragment's view before the location answer is handled.
        MainActivity main = mainOnTab(3);
        waitFor(() -> fragment(main.getSupportFragmentManager(), NearByUserFragment.class) != null);
        NearByUserFragment nearby = fragment(main.getSupportFragmentManager(), NearByUserFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        nearby.onRequestPermissionsResult(20,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertNull(nearby.getView());
        // The nearby request is still expected to go out even though the view is gone, and no
        // reply is set for it.
        waitFor(() -> !asked("POST /users/nearby").isEmpty());
    }

    /** Pulled to refresh with no known place, the spinner stops. */
    @Test
    public void refreshWithoutAKnownLocationStopsTheSpinner()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        // No last known place is set here, so a refresh has no location to search with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = mainOnTab(3);
        waitFor(() -> list(main, NearByUserFragment.class, R.id.rvUsers) != null);
        SwipeRefreshLayout swipe = fragment(main.getSupportFragmentManager(), NearByUserFragment.class).getView().findViewById(R.id.swipe);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void onlineListAndUnblockRemovesTheUserPastAnAdSlot()
    {
        // Six blocked users are more than four, so the block list holds one ad entry, seven
        // entries in all.
        answer("GET /users/profile/1", signIn(20, ""));
        answer("GET /users/online/1", users(user(2, "Bella", 1, "")));
        String[] blocked = new String[6];
        for (int i = 0; i < 6; i++) blocked[i] = user(10 + i, "Dan" + i, 0, "");
        answer("GET /users/block/1", users(blocked));
        answer("PUT /users/block", "{\"message\":\"Unblocked\"}");

        MainActivity main = mainOnTab(2);
        waitFor(() -> names(list(main, OnlineUserFragment.class, R.id.rvUser)).contains("Bella"));
        ((ViewPager) main.findViewById(R.id.vpUser)).setCurrentItem(1);
        RecyclerView list = list(main, BlockUserFragment.class, R.id.rvUser);
        waitFor(() -> names(list).contains("Dan0"));
        // Dan4 sits after the ad slot at 5 in the adapter: entries are Dan0..Dan3, ad, Dan4, Dan5.
        list.getChildAt(1).findViewById(R.id.tvBlock).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !names(list).contains("Dan1"));

        // The second row is user 11, so the request names that id as a string.
        assertTrue(asked("PUT /users/block").get(0).getBody().readUtf8().contains("\"user_to\":\"11\""));
        // Seven entries less the removed user leave six, and the ad entry stays.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void searchSendsTheChosenCriteriaAndShowsTheMatches()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        answer("GET /users/search/custom/1", users(user(2, "Bella", 1, ",\"education\":3")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((Spinner) search.findViewById(R.id.spEdu)).setSelection(3);
        ((Spinner) search.findViewById(R.id.spDrinking)).setSelection(2);
        // Idling the main looper lets the spinners' selection callbacks run before the search
        // button reads the criteria.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> names(search.findViewById(R.id.rvUser)).contains("Bella"));

        // Criteria not chosen are sent as 0, and the spinner positions are sent as the values.
        assertEquals("/users/search/custom/1?education=3&appear=0&height=0&weight=0&smoking=0&drinking=2",
                asked("GET /users/search/custom").get(0).getPath());
    }

    @Test
    public void nameSearchHostedInAContainerListsTheNamedUsers()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        answer("GET /users/searchs/car", users(user(3, "Cara", 1, "")));
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // commitNow places the fragment at once, so the list lookup below can find it without
        // further idling.
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.idMainSearch, UsernameSearchFragment.newInstance("car")).commitNow();
        waitFor(() -> names(list(host, UsernameSearchFragment.class, R.id.rvUser)).contains("Cara"));

        // The first page is requested as page 1.
        assertEquals("/users/searchs/car?page=1", asked("GET /users/searchs").get(0).getPath());
    }

    @Test
    public void matchesTabOfTheChatHubListsMutualLikes()
    {
        answer("GET /users/profile/1", signIn(20, ""));
        answer("GET /users/match/1", users(user(2, "Bella", 1, "")));
        MainActivity main = mainOnTab(1);
        // The first wait covers the nested fragments being created; the second covers the match
        // reply arriving.
        waitFor(() -> list(main, MatchUserFragment.class, R.id.rvUser) != null);
        waitFor(() -> names(list(main, MatchUserFragment.class, R.id.rvUser)).contains("Bella"));
    }

    /** A full page gets the load-more footer counted without the ad slots; the next page replaces only it. */
    @Test
    public void pagingCountsRealUsersAndKeepsThemAll()
    {
        UserAdapter adapter = new UserAdapter();
        List<UserInfo> page = new ArrayList<>();
        // Twenty users make a full page.
        for (int i = 0; i < 20; i++) page.add(new Gson().fromJson(user(i, "U" + i, 0, ""), UserInfo.class));
        adapter.setUserPhotoList(page);
        // The assertion below expects the adapter to insert the ad slots and footer into the
        // caller's list itself, so index 24 is the footer's null entry.
        assertEquals(25, adapter.getItemCount()); // 20 users, 4 ad slots, the footer
        assertNull(page.get(24));

        List<UserInfo> next = new ArrayList<>();
        for (int i = 20; i < 23; i++) next.add(new Gson().fromJson(user(i, "U" + i, 0, ""), UserInfo.class));
        adapter.setUserPhotoList(next);
        // The footer is dropped and the three new users appended: 25 minus 1 plus 3 gives 27, with
        // no further ad slot.
        assertEquals(24 + 3, adapter.getItemCount());
        adapter.removeUser("19");
        // Removing one user by id leaves 26 entries.
        assertEquals(26, adapter.getItemCount());
    }
}
