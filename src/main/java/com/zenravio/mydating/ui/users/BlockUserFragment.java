/*
 * Shows a paged two-column grid of blocked users and lets the user unblock them. Page 1 is loaded
 * on every resume and on pull-to-refresh. Further pages are requested as the grid is scrolled near
 * its end, and the presenter answers through onGetUserList or onError. The adapter runs in block
 * mode with this fragment as its listener. An unblock request therefore passes through a
 * confirmation dialog to the presenter, and a reported success removes that user from the grid.
 */
package com.zenravio.mydating.ui.users;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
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

public class BlockUserFragment extends BaseFragment implements UserListView, UserAdapter.BlockListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    private UserAdapter adapter;
    private UserListPresenter presenter;
    /**
     * Page last requested, sent to the presenter as a decimal string. It is reset to 1 on resume
     * and refresh, and incremented before each further request.
     */
    int currentPage;
    /**
     * Set false when a page request is triggered and true again only when a list arrives. This
     * keeps scrolling from sending duplicate requests for the same page.
     */
    boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Becomes false after an empty page or an error, which stops scroll paging until a later load
     * returns a non-empty list.
     */
    boolean isNext = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_block;
    }

    @Override
    protected void onViewCreated() {
        setUpRecycleView();
        presenter = new UserListPresenter(this, getSubscriptions());
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old items are cleared before the page-1 request, so the results replace the
                // previous list instead of being appended to it.
                adapter.clearData();
                currentPage = 1;
                presenter.getBlockUser(String.valueOf(currentPage));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes. This relies on the adapter and
        // presenter created in onViewCreated, and the refresh spinner stays on until a response
        // arrives.
        currentPage = 1;
        adapter.clearData();
        presenter.getBlockUser(String.valueOf(currentPage));
        swipe.setRefreshing(true);
    }

    @Override
    public void onError(String error) {
        // Stops further page requests; the loading flag is left as it was.
        isNext = false;
        swipe.setRefreshing(false);
        UIUtils.showToast(getContext(), error);
    }

    @Override
    public void onGetUserList(List<UserInfo> list) {
        swipe.setRefreshing(false);
        loading = true;
        // A null or empty list is treated as the end of the data.
        if (list != null && list.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(list);
        } else {
            isNext = false;
            adapter.checkLast(list);
        }


    }

    @Override
    public void onRemoveBlockSuccess(String userId) {
        // Called after the presenter reports a successful unblock; the id is the one that was sent
        // in removeBlock.
        adapter.removeUser(userId);
    }

    private void setUpRecycleView() {
        adapter = new UserAdapter();
        // Block mode with this fragment as listener is what lets the adapter call onRemoveBlock.
        adapter.setBlockMode(1);
        adapter.setBlockListener(this);
        // Two columns, scrolling vertically.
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
                    // Passing null makes the layout manager allocate an array with one entry per
                    // span. Entry 0 is the first visible position in the first column.
                    firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(
                            firstVisibleItems);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }
                    if (loading) {
                        // Example: with 6 children visible, first visible position 14 and 20 items
                        // in total, 6 + 14 >= 20, so page currentPage + 1 is requested once.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isNext) {
                                currentPage++;
                                presenter.getBlockUser(String.valueOf(currentPage));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRemoveBlock(final int userId) {
        // Nothing is sent until the user confirms with YES; NO only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.remove_block))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        presenter.removeBlock(String.valueOf(userId));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
