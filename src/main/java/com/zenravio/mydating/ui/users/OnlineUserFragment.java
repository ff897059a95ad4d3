/*
 * Lists online users in a two-column grid, page by page, through UserListPresenter.getOnlineUser.
 * loadUser and pull-to-refresh both clear the adapter and request page 1. Results arrive in
 * onGetUserList, and the scroll listener asks for the next page when the bottom is reached. The
 * loading and isNext flags decide whether a scroll may send another request.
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

public class OnlineUserFragment extends BaseFragment implements UserListView {

    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    /**
     * Starts at 0 but is set to 1 before the first request. The page goes to the presenter as a
     * decimal string, so page 3 becomes "3".
     */
    int currentPage;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private UserAdapter adapter;
    int visibleItemCount;
    int totalItemCount;

    boolean loading = true;
    private UserListPresenter presenter;
    int pastVisiblesItems;
    boolean isNext = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_list;
    }

    @Override
    public void onRemoveBlockSuccess(String userId) {

    }

    @Override
    protected void onViewCreated() {
        // The adapter is created here and must exist before loadUser clears it.
        setUpRecycleView();
        presenter = new UserListPresenter(this, getSubscriptions());
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                // Unlike loadUser, refresh does not call setRefreshing(true), because the pull
                // gesture already shows the spinner.
                adapter.clearData();
                currentPage = 1;
                presenter.getOnlineUser(currentPage + "");

            }
        });
        loadUser();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadUser() {

        currentPage = 1;
        adapter.clearData();
        presenter.getOnlineUser(currentPage + "");

        swipe.setRefreshing(true);
    }

    @Override
    public void onError(String message) {
        // An error stops further scroll loads. loading is not re-armed here, so paging resumes
        // only after a later onGetUserList.
        isNext = false;
        swipe.setRefreshing(false);
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onGetUserList(List<UserInfo> userPhotos) {
        swipe.setRefreshing(false);


        // Any reply reopens the scroll gate. A null or empty page sets isNext false, so no further
        // page is requested.
        loading = true;

        if (userPhotos != null && userPhotos.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(userPhotos);
        } else {
            isNext = false;
            adapter.checkLast(userPhotos);
        }
    }

    private void setUpRecycleView() {
        StaggeredGridLayoutManager mLayoutManager;
        adapter = new UserAdapter();
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvUser.setLayoutManager(mLayoutManager);
        rvUser.setAdapter(adapter);
        rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    int[] firstVisibleItems = null;

                    firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }

                    if (loading) {
                        // This uses the same threshold as the nearby list: visible children plus
                        // span 0's first visible position must reach the item count, for example 4
                        // + 16 >= 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {


                            // loading is cleared before the isNext check, so at the end of the
                            // list the gate stays shut until onGetUserList runs.
                            loading = false;
                            if (isNext) {
                                currentPage++;
                                presenter.getOnlineUser(currentPage + "");
                            }


                        }
                    }
                }
            }
        });
    }
}
