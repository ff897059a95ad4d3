/*
 * Shows a paged list of user entries for one user id in a four-column staggered grid, asking
 * UserInterestPresenter for pages and receiving them back through the UserListView callbacks. Page
 * 1 is requested when the view is created and again on pull-to-refresh, which first empties the
 * adapter. Scrolling down to the end requests the next page. Two flags gate those scroll requests:
 * loading drops when the end is reached and returns only when a result arrives, and isNext turns
 * false after an empty result or an error, so no further pages are asked for until a non-empty
 * result comes back.
 */
package com.zenravio.mydating.ui.profile.users_interest;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.adapter.UserOvalAdapter;
import com.zenravio.mydating.ui.users.UserListView;
import com.zenravio.mydating.utils.UIUtils;

import java.util.List;

public class UserInterestFragment extends BaseFragment implements UserListView {

    /**
     * newInstance stores the id under this key and onCreate reads it back.
     */
    private static final String USER_ID_KEY = "user-photo_id";
    private UserInterestPresenter presenter;
    private UserOvalAdapter adapter;
    String user_id;
    /**
     * currentPage is the last page number requested; the other three are recomputed by the scroll
     * listener on each downward scroll.
     */
    int currentPage, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Once loading is false with isNext also false, the scroll listener stays idle until a refresh
     * brings a result through onGetUserList.
     */
    boolean loading = true, isNext = true;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;

    /**
     * The int id is stored as its decimal string, the form that onCreate reads and the presenter
     * request takes.
     */
    public static UserInterestFragment newInstance(int user_id) {
        UserInterestFragment fragment = new UserInterestFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID_KEY, String.valueOf(user_id));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes the fragment was built by newInstance; without arguments the bundle would be
        // null here.
        user_id = bundle.getString(USER_ID_KEY);
    }

    @Override
    protected void onViewCreated() {
        currentPage = 1;
        presenter = new UserInterestPresenter(this, getSubscriptions());
        // The adapter does not exist yet at this point. The result is delivered on the main thread
        // only after this method returns, and by then setUpRecycleView has created the adapter.
        presenter.getUserInterest(user_id, String.valueOf(currentPage));
        // The spinner stays on until onGetUserList or onError turns it off.
        swipe.setRefreshing(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging to page 1 but leaves isNext and loading unchanged; they
                // change only when the result arrives.
                currentPage = 1;
                adapter.clearData();
                presenter.getUserInterest(user_id, String.valueOf(currentPage));
            }
        });
        setUpRecycleView();
    }

    @Override
    public void onError(String msg) {
        // Stops scroll paging until a later non-empty result sets isNext again; loading is not
        // reset here.
        isNext = false;
        swipe.setRefreshing(false);
        UIUtils.showToast(getContext(), msg);
    }

    @Override
    public void onRemoveBlockSuccess(String msg) {

    }

    @Override
    public void onGetUserList(List<UserInfo> userInfoList) {
        swipe.setRefreshing(false);
        // Re-arms the scroll listener now that the pending request has answered.
        loading = true;
        if (userInfoList != null && userInfoList.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(userInfoList);
        } else {
            // A null or empty page marks the end of paging, and the same list, null included, is
            // passed to checkLast.
            isNext = false;
            adapter.checkLast(userInfoList);
        }
    }

    private void setUpRecycleView() {
        adapter = new UserOvalAdapter();
        // With four spans, findFirstVisibleItemPositions below yields one position per column.
        final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvUser.setLayoutManager(mLayoutManager);
        rvUser.setAdapter(adapter);
        // Request the next page once the user scrolls down to the end of the list
        rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end, so upward scrolls and the zero-offset
                // callback after layout are ignored.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    int[] firstVisibleItems = null;
                    // Passing null makes the layout manager allocate a span-sized array; only the
                    // first column's position is used.
                    firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }

                    if (loading) {
                        // Example: 8 laid-out children, first visible position 12 and 20 items
                        // gives 8 + 12 >= 20, so the end is reached; at position 10 it is 18 < 20
                        // and nothing happens.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isNext) {
                                // The page number advances only when a request is actually sent,
                                // so page 2 follows page 1.
                                currentPage++;
                                presenter.getUserInterest(user_id, String.valueOf(currentPage));
                            }
                        }
                    }
                }
            }
        });
    }
}
