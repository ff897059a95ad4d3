/*
 * Shows the user's chat rooms as a paged list with swipe refresh, a banner ad and three tappable
 * layouts that open other room screens. Resuming the screen and pulling to refresh both reset to
 * page 1 and ask ChatRoomPresenter for rooms. Each reply lands in onGetChatRooms, which sets the
 * shared loading and isNext flags that the scroll listener reads before it requests the next page.
 * Tapping a room fetches that user's profile behind a progress dialog, and a successful reply
 * opens ChatActivity with it.
 */
package com.zenravio.mydating.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.ChatRoom;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.adapter.DividerItemDecoration;
import com.zenravio.mydating.ui.chat.adapter.UserRoomAdapter;
import com.zenravio.mydating.utils.UIUtils;

import java.util.List;

public class ChatFragment extends BaseFragment implements ChatRoomView,
        UserRoomAdapter.RoomListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Picks the dark or light layout from the current dark mode setting.
     */
    @Override
    protected int getLayoutResource() {
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_chat_dark : R.layout.fragment_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.rvRoom)
    RecyclerView rvRoom;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    UserRoomAdapter adapter;

    /**
     * Scratch values filled by the scroll listener on each downward scroll; nothing else reads
     * them.
     */
    int visibleItemCount,
            totalItemCount, pastVisiblesItems;
    /**
     * The 1-based page of rooms last requested: reset to 1 on resume and refresh, and raised by
     * one for each load-more.
     */
    int currentRoomPage = 1;
    int userId;
    /**
     * loading means the list may ask for another page. It is cleared as soon as a request is sent,
     * so one scroll burst fires only one request, and it is set again only when a full page
     * arrives. isNext records whether the last page was full.
     */
    boolean loading = true;
    boolean isNext = true;

    ChatRoomPresenter presenter;

    /**
     * The adapter and presenter made here are used later by onResume, and the scroll listener
     * calls the presenter only once a scroll happens.
     */
    @Override
    protected void onViewCreated() {
        setUpRecycleView();
        swipe.setOnRefreshListener(this);
        presenter = new ChatRoomPresenter(this, getSubscriptions());
        initBannerFacebook();
    }

    @BindView(R.id.banner_container)
    LinearLayout layoutContainAds;
    private AdView adView;

    private void initBannerFacebook() {
        // A view made again replaces the banner of the one before, which is released here.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(App.getContext(), "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        layoutContainAds.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from page 1 each time the screen comes back. The spinner is switched
        // on by hand because no swipe started it.
        currentRoomPage = 1;
        adapter.clearData();
        presenter.getChatRooms(String.valueOf(currentRoomPage));
        swipe.setRefreshing(true);
    }

    @Override
    public void onGetChatRooms(List<ChatRoom> rooms) {
        swipe.setRefreshing(false);
        loading = false;
        if (rooms != null && rooms.size() > 0) {
            // a full page of 20 means another page may follow; null marks the load-more row
            isNext = rooms.size() == 20 ? true : false;
            if (isNext) {
                loading = true;
                rooms.add(null);
            }
            adapter.setUsers(rooms);
        } else {
            // An empty or null page ends paging: loading is already false and isNext is false, so
            // the scroll listener sends no more requests.
            isNext = false;
            adapter.checkLast();
        }
    }

    @Override
    public void onError(String message) {
        // An error leaves loading false, so paging stays off until a refresh or resume. The dialog
        // is dismissed for the case where a profile lookup failed.
        swipe.setRefreshing(false);
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onGetUserProfileSuccess(UserInfo userInfo, int status) {
        dismissProgressDialog();
        // A null profile only closes the dialog, without opening the chat.
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("user", userInfo);
            startActivity(intent);
        }
    }

    private void setUpRecycleView() {
        adapter = new UserRoomAdapter();
        adapter.setListener(this);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvRoom.setLayoutManager(mLayoutManager);
        rvRoom.addItemDecoration(new DividerItemDecoration(getContext()));
        rvRoom.setAdapter(adapter);
        rvRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // This is true once the last item is on screen. For example, 20 rooms plus
                        // the null row give 21 items; with 8 rows shown from position 13, 8 + 13 =
                        // 21 reaches the end, so page 2 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isNext) {
                                currentRoomPage += 1;
                                presenter.getChatRooms(String.valueOf(currentRoomPage));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRoomClick(int id) {
        // The tapped id is kept and its profile requested. The dialog stays up until
        // onGetUserProfileSuccess or onError closes it.
        this.userId = id;
        presenter.getProfile(String.valueOf(userId));
        showProgressDialog();
    }

    @Override
    public void onRefresh() {
        // The swipe widget shows its own spinner here, and onGetChatRooms or onError hides it.
        currentRoomPage = 1;
        adapter.clearData();
        presenter.getChatRooms(String.valueOf(currentRoomPage));
    }

    @OnClick(R.id.layout_thathinh)
    public void layoutThaThinhClich() {
        startActivity(new Intent(App.getContext(), ChatRoomActivity.class));
    }

    @OnClick(R.id.layout_lode)
    public void layoutLodeClick() {
        startActivity(new Intent(App.getContext(), LoDeRoomActivity.class));
    }

    @OnClick(R.id.layout_xyz)
    public void layoutXYZClick() {
        startActivity(new Intent(App.getContext(), XyzRoomActivity.class));
    }

    @BindView(R.id.layout_thathinh)
    RelativeLayout layoutThaThinh;

    @BindView(R.id.layout_lode)
    RelativeLayout layoutLode;

    @BindView(R.id.layout_xyz)
    RelativeLayout layoutXyz;

    /**
     * Releases the banner before the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
