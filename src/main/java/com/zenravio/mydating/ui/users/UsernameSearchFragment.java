/*
 * Shows users whose name matches a search term in a two-column staggered grid and loads further
 * pages as the list is scrolled to its end. Page 1 is requested once the views exist, and each
 * presenter callback stops the refresh spinner and either adds a page or marks the list as ended.
 * The loading and isNext flags, shared by the scroll listener and the callbacks, hold back new
 * page requests until the previous one answers and stop paging after an empty page or an error.
 */
package com.zenravio.mydating.ui.users;

import android.os.Bundle;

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

public class UsernameSearchFragment extends BaseFragment implements UserView {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    private UserAdapter adapter;
    private UserPresenter presenter;
    String name;
    int currentPage;

    /**
     * The term travels in the fragment arguments, which Android restores when it recreates the
     * fragment, so onCreate reads it from there.
     */
    public static UsernameSearchFragment newInstance(String name) {
        UsernameSearchFragment fragment = new UsernameSearchFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name", "");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void onViewCreated() {
        setUpRecycleView();

        currentPage = 1;
        presenter = new UserPresenter(this, getSubscriptions());
        presenter.searchUser(name, String.valueOf(currentPage));
        // The spinner stays on until the first page or an error arrives.
        swipe.setRefreshing(true);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the adapter before asking for page 1 again, so earlier pages are
                // not shown twice.
                adapter.clearData();
                currentPage = 1;
                presenter.searchUser(name, String.valueOf(currentPage));
            }
        });
    }

    @Override
    public void onError(String message) {
        isNext = false;
        swipe.setRefreshing(false);
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void ongetSearchUserList(List<UserInfo> userList) {
        swipe.setRefreshing(false);
        // Reopens the scroll trigger that was closed when this page was requested.
        loading = true;
        if (userList != null && userList.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(userList);
        } else {
            // An empty or null page ends paging: the scroll listener asks for no more until a
            // later response brings users.
            isNext = false;
            adapter.checkLast(userList);
        }
    }

    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    boolean loading = true;
    boolean isNext = true;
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
                    int[] positions = mLayoutManager.findFirstVisibleItemPositions(null);

                    // findFirstVisibleItemPositions returns one position per column, and the first
                    // column's value is used.
                    if (positions != null && positions.length > 0)
                        pastVisiblesItems = positions[0];

                    // Example: with 2 children laid out, first visible position 18 and 20 items, 2
                    // + 18 >= 20 fires; loading turns false at once so later scroll events do not
                    // request the same page again before it answers.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isNext) {
                                currentPage++;
                                presenter.searchUser(name, String.valueOf(currentPage));
                            }
                        }
                    }
                }
            }
        });
    }
}
