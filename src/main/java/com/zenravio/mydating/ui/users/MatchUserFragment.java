/*
 * Shows a paged two-column grid of matched users. Page 1 is loaded on every resume and on
 * pull-to-refresh, and further pages load as the grid is scrolled near its end. Results come back
 * from the presenter through onGetUserList or onError. The loading and isNext flags keep paging to
 * one request at a time and stop it after an empty page or an error.
 */
package com.zenravio.mydating.ui.users;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.adapter.UserAdapter;
import com.zenravio.mydating.utils.UIUtils;

import java.util.List;

public class MatchUserFragment extends BaseFragment implements UserListView {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    private UserAdapter adapter;
    private UserListPresenter presenter;
    /**
     * Page last requested, sent to the presenter as a decimal string.
     */
    int currentPage;
    /**
     * Cleared when a page is requested and set again only when a list arrives, so only one request
     * is pending at a time.
     */
    boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    boolean isNext = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void onViewCreated() {
        setUpRecycleView();
        presenter = new UserListPresenter(this, getSubscriptions());
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first means page 1 replaces the current items instead of extending
                // them.
                adapter.clearData();
                currentPage = 1;
                presenter.getMatchUser(String.valueOf(currentPage));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, so returning to this screen fetches the list again.
        currentPage = 1;
        adapter.clearData();
        presenter.getMatchUser(String.valueOf(currentPage));
        swipe.setRefreshing(true);
    }
    @Override
    public void onError(String error) {
        // Disables scroll paging until a later load returns a non-empty list.
        isNext = false;
        swipe.setRefreshing(false);
        UIUtils.showToast(getContext(), error);
    }

    @Override
    public void onGetUserList(List<UserInfo> list) {
        swipe.setRefreshing(false);
        loading = true;
        if (list != null && list.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(list);
        } else {
            isNext = false;
            adapter.checkLast(list);
        }


    }

    /**
     * Required by UserListView. This fragment registers no block listener on its adapter, so there
     * is nothing to remove here.
     */
    @Override
    public void onRemoveBlockSuccess(String userId) {

    }

    private void setUpRecycleView() {
        adapter = new UserAdapter();
        final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvUser.setLayoutManager(mLayoutManager);
        rvUser.setAdapter(adapter);
        rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    int[] firstVisibleItems = null;
                    // With a null argument the manager returns a new array sized to its two spans;
                    // only the first column's position is used.
                    firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(
                            firstVisibleItems);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }
                    if (loading) {
                        // Example: 4 children visible, first visible position 10 and 14 items in
                        // total gives 14 >= 14, so loading turns false and the next page is
                        // requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isNext) {
                                currentPage++;
                                presenter.getMatchUser(String.valueOf(currentPage));
                            }
                        }
                    }
                }
            }
        });
    }
}
