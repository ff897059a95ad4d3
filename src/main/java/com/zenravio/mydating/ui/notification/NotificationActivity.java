/*
 * Shows the user's notifications as a paged list. onResume and pull-to-refresh both clear the
 * adapter and request page 1. Scrolling to the bottom asks the presenter for the next page. Each
 * page comes back through onGetNotificationSuccess, which uses the page's size to decide whether
 * paging may go on, then hands the page to the adapter. Tapping a row opens ProfileActivity for
 * the notification's sender.
 */
package com.zenravio.mydating.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.Notification;
import com.zenravio.mydating.ui.adapter.DividerItemDecoration;
import com.zenravio.mydating.ui.profile.ProfileActivity;
import com.zenravio.mydating.utils.UIUtils;

import java.util.List;

public class NotificationActivity extends BaseActivity implements NotificationView, NotificationAdapter.NotificationListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rvNoti)
    RecyclerView rvNoti;

    NotificationAdapter adapter;
    /**
     * True while a further page may be requested. It is cleared as soon as a request is sent, so
     * later scroll events don't send it again, and it is set back only when a full page arrives.
     */
    boolean loading = true;
    int currentPage;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Becomes false once a null page or one shorter than PAGE_SIZE arrives, which stops paging
     * until the next reload.
     */
    boolean isNext = true;
    NotificationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppSetting.getInstance().isDarkMode() ? R.layout.activity_notification_dark : R.layout.activity_notification);
        // The presenter must exist before the refresh and scroll listeners can fire, since both
        // call it.
        presenter = new NotificationPresenter(this, getSubscriptions());
        setUpRecycleView();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                currentPage = 1;
                presenter.getNotification(String.valueOf(currentPage));
            }
        });
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        currentPage = 1;
        presenter.getNotification(String.valueOf(currentPage));
        // The spinner is started by hand because a programmatic load doesn't show it;
        // onGetNotificationSuccess or onError turns it off.
        swipe.setRefreshing(true);
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onError(String msg) {
        swipe.setRefreshing(false);
        UIUtils.showToast(this, msg);
    }

    @Override
    public void onGetNotificationSuccess(List<Notification> result) {
        swipe.setRefreshing(false);

        // A short page is the last page. For example, 12 rows with PAGE_SIZE above 12 turns both
        // flags off, while a full page turns the scroll trigger back on.
        if (result == null || result.size() < AppSettingConstants.PAGE_SIZE) {
            loading = false;
            isNext = false;
        } else {
            loading = true;
            isNext = true;
        }

        adapter.setNotificationList(result);
    }

    @Override
    public void onReloadNotification(int notification_id, int user_id) {
        // Marks the row viewed in the adapter, then opens the profile of user_id.
        adapter.updateNotification(notification_id);
        Intent i = new Intent(this, ProfileActivity.class);
        i.putExtra("user_id", user_id);
        startActivity(i);
    }

    private void setUpRecycleView() {
        adapter = new NotificationAdapter();
        adapter.setListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvNoti.setLayoutManager(mLayoutManager);
        rvNoti.addItemDecoration(new DividerItemDecoration(this));
        rvNoti.setAdapter(adapter);
        rvNoti.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last row is on screen. For example, 5 visible children
                        // starting at position 15 of 20 give 5 + 15 = 20, which reaches the total.
                        // The total includes the adapter's trailing null placeholder.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;

                            // When isNext is false, loading is still cleared, so no later scroll
                            // checks again until a reload.
                            if (isNext) {
                                currentPage++;
                                presenter.getNotification(String.valueOf(currentPage));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClickNotification(Notification noti) {

        // Opens the sender's profile without marking the row viewed here.
        Intent i = new Intent(this, ProfileActivity.class);
        i.putExtra("user_id", noti.user_id_from);
        startActivity(i);
    }

}
