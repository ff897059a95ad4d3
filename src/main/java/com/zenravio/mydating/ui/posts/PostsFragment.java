/*
 * Shows one of three post lists in a pull-to-refresh RecyclerView, chosen by the type given to
 * newInstance, and loads it page by page. Page requests go to PostPresenter, whose results arrive
 * in onGetPostSuccess or onError and are handed to PostsAdapter. The scroll listener and the
 * success callback share loading, isNext and currentPage. A request at the bottom of the list is
 * allowed only after a non-empty page has arrived, and only while that page was full. Vote taps
 * from the adapter go to a separate PostDetailPresenter.
 */
package com.zenravio.mydating.ui.posts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.utils.UIUtils;

import java.util.List;

public class PostsFragment extends BaseFragment implements PostView, PostsAdapter.PostListener {
    private static final String ITEM_TYPE = "post-type";
    @BindView(R.id.rvPosts)
    RecyclerView rvPosts;
    PostsAdapter adapter;
    @BindView(R.id.btnAddPost)
    FloatingActionButton btnAddPost;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    PostPresenter presenter;
    PostDetailPresenter votePresenter;
    /**
     * Gate for the scroll listener. It is cleared when scrolling reaches the end and set again
     * only by a non-empty page.
     */
    boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount, currentPage;
    boolean isNext = true;

    /**
     * Values for the type argument. Each selects which presenter call loads a page, and any other
     * value loads nothing.
     */
    public static final int RECENT = 1, SAVED = 2, ME = 3;


    public static PostsFragment newInstance(int itemType) {
        PostsFragment fragment = new PostsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_TYPE, itemType);
        fragment.setArguments(bundle);
        return fragment;
    }

    int type;

    /**
     * Reads the type from the arguments, so they must be set, as newInstance does; with none,
     * getArguments returns null and this throws.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ITEM_TYPE);
    }

    @Override
    protected int getLayoutResource() {
        if (AppSetting.getInstance().isDarkMode()) {
            return R.layout.fragment_posts_dark;
        } else {
            return R.layout.fragment_posts;
        }
    }

    @Override
    protected void onViewCreated() {
        // The adapter must exist before clear is called below, and the presenters before the first
        // request.
        setupRecycleView();
        presenter = new PostPresenter(this, getSubscriptions());
        votePresenter = new PostDetailPresenter(null, getSubscriptions());

        if (type == SAVED || type == ME) {
            btnAddPost.setVisibility(View.GONE);
        }
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over: the adapter is emptied and page 1 is requested again for
                // the same type.
                adapter.clear();
                currentPage = 1;
                switch (type) {
                    case RECENT:
                        presenter.getPosts(String.valueOf(currentPage));

                        break;
                    case SAVED:
                        presenter.getSavedPosts(String.valueOf(currentPage));
                        break;
                    case ME:
                        presenter.getMyPosts(String.valueOf(currentPage));
                        break;
                }
            }
        });
        adapter.clear();
        currentPage = 1;
        switch (type) {
            case RECENT:
                presenter.getPosts(String.valueOf(currentPage));

                break;
            case SAVED:
                presenter.getSavedPosts(String.valueOf(currentPage));
                break;
            case ME:
                presenter.getMyPosts(String.valueOf(currentPage));
                break;
        }
        // The spinner is shown for the first load; onGetPostSuccess and onError hide it.
        swipe.setRefreshing(true);
    }

    @OnClick(R.id.btnAddPost)
    public void onAddPost() {
        startActivity(new Intent(getContext(), AddPostActivity.class));
    }

    public void setupRecycleView() {
        adapter = new PostsAdapter(this);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        rvPosts.setLayoutManager(mLayoutManager);
        rvPosts.setAdapter(adapter);
        rvPosts.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for more. Say 5 rows are visible starting at
                // position 15 in a list of 20: 5 + 15 >= 20 fires one request, and loading stays
                // false until that page arrives.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;

                        // When the last page was short, loading is still cleared but no request is
                        // sent.
                        if (isNext) {
                            currentPage++;
                            switch (type) {
                                case RECENT:
                                    presenter.getPosts(String.valueOf(currentPage));

                                    break;
                                case SAVED:
                                    presenter.getSavedPosts(String.valueOf(currentPage));
                                    break;
                                case ME:
                                    presenter.getMyPosts(String.valueOf(currentPage));
                                    break;
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onError(String msg) {
        // swipe is null once the view bindings have been cleared, which a late response can meet.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        UIUtils.showToast(getContext(), msg);
    }

    @Override
    public void onGetPostSuccess(List<Post> obj) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (obj != null && obj.size() > 0) {
            loading = true;
            // A page shorter than PAGE_SIZE is taken as the last, which stops further requests
            // from scrolling.
            isNext = obj.size() == AppSettingConstants.PAGE_SIZE;
            adapter.setPostList(obj);
        } else {
            // An empty page ends paging and lets checkLast drop the footer or show the empty
            // header.
            loading = false;
            isNext = false;
            adapter.checkLast();
        }
    }

    @Override
    public void onPostClick(Post item) {
        Intent intent = new Intent(getContext(), PostDetailActivity.class);
        intent.putExtra("post", item);
        startActivity(intent);
    }

    @Override
    public void onVoteClick(Post item) {
        // A positive vote_id means the post is already voted on, so the tap removes the vote;
        // otherwise it adds one. The post object itself is not changed here.
        if (item.vote_id > 0) {
            votePresenter.removeVotePost(item.post_id, item.user_id);
        } else {
            votePresenter.votePost(item.post_id, item.user_id);

        }
    }


}
