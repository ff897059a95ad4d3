/*
 * Shows and edits one post's comments. onResume loads the current page through CommentPresenter,
 * and onGetCommentList fills the comment adapter and rebuilds the strip of page numbers. Posting,
 * replying, editing and deleting go to the presenter, and onUpdateSuccess reloads the same page.
 * Clicks from the two adapters and from CommentDialog come back through the listener interfaces
 * this class implements. Each request shows a progress dialog, which onGetCommentList,
 * onUpdateSuccess or onError dismisses.
 */
package com.zenravio.mydating.ui.comments;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.Comment;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.ui.ads.AdsActivity;
import com.zenravio.mydating.ui.posts.PointDialog;
import com.zenravio.mydating.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of the post passed as "post", one page at a time, with the page numbers below.
 * Writing, replying and editing go through CommentDialog; my own comments can be edited and
 * deleted.
 */
public class CommentActivity extends BaseActivity implements CommentView, CommentDialog.PostCommentListner,
        NavigationAdapter.NavigationListener, CommentAdapter.CommentListener {

    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.rvNavigation)
    RecyclerView rvNavigation;

    CommentAdapter adapter;
    NavigationAdapter navigationAdapter;
    CommentPresenter presenter;
    Post post;
    /**
     * Pages count from 1. The value is kept while the screen is paused, so coming back reloads the
     * page last shown.
     */
    int currentPage = 1;

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppSetting.getInstance().isDarkMode() ? R.layout.activity_comment_dark : R.layout.activity_comment);
        // The post must arrive as a Serializable extra under "post". Every request uses its
        // post_id, so without it the first load in onResume fails.
        post = (Post) getIntent().getSerializableExtra("post");
        presenter = new CommentPresenter(this, getSubscriptions());

        adapter = new CommentAdapter();
        adapter.setListener(this);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(adapter);

        navigationAdapter = new NavigationAdapter();
        navigationAdapter.setListener(this);
        // The layout is horizontal, so the page numbers run in one row.
        rvNavigation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvNavigation.setAdapter(navigationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in onCreate, also refreshes the list after coming back from another
        // screen such as AdsActivity.
        loadPage(currentPage);
    }

    private void loadPage(int page) {
        // The page is recorded before the request, so later writes and resumes reload the page the
        // user last picked.
        currentPage = page;
        presenter.getComment(post.post_id, page);
        showProgressDialog();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btnAddComment)
    public void onAddComment() {
        // Passes no arguments, unlike onReply and onEdit, which pass a comment id or a comment.
        showCommentDialog(null);
    }

    private void showCommentDialog(Bundle arguments) {
        CommentDialog dialog = new CommentDialog();
        dialog.setArguments(arguments);
        dialog.setListner(this);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void onGetCommentList(List<Comment> comments, List<Comment> parents, int totals) {
        dismissProgressDialog();
        adapter.setComments(comments, parents);
        // totals is the number of pages.
        List<Integer> pages = new ArrayList<>();
        // Example: totals 3 gives the buttons 1, 2 and 3; totals 0 or less leaves the strip empty.
        for (int i = 1; i <= totals; i++) {
            pages.add(i);
        }
        navigationAdapter.setIntegerList(pages);
    }

    @Override
    public void onUpdateSuccess() {
        dismissProgressDialog();
        // The progress dialog just dismissed is shown again by this reload.
        loadPage(currentPage);
    }

    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(this, message);
    }

    @Override
    public void onNavigationClick(int page) {
        loadPage(page);
    }

    @Override
    public void onReply(Comment comment) {
        Bundle bundle = new Bundle();
        // Replies hang under the top comment, so a reply to a reply goes to its parent.
        bundle.putInt(CommentDialog.COMMENT_ID, comment.comment_parent > 0 ? comment.comment_parent : comment.id);
        // Example: replying to comment 42, whose comment_parent is 7, files the reply under 7;
        // replying to 7 itself, whose parent is 0, also uses 7.
        showCommentDialog(bundle);
    }

    @Override
    public void onEdit(Comment comment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CommentDialog.COMMENT_ITEM, comment);
        showCommentDialog(bundle);
    }

    @Override
    public void onDelete(Comment comment) {
        // The list is not changed here; it changes only when the page is reloaded.
        presenter.deleteComment(post.post_id, comment.id);
        showProgressDialog();
    }

    @Override
    public void onUpdateComment(int comment_id, String content) {
        presenter.editComment(post.post_id, comment_id, content);
        showProgressDialog();
    }

    @Override
    public void onPostComment(String content) {
        // A parent id of 0 marks a top-level comment; onReply tests comment_parent against the
        // same value.
        presenter.postComment(post.post_id, content, 0);
        showProgressDialog();
    }

    @Override
    public void replyComment(int comment_id, String content) {
        // comment_id comes from the dialog that onReply opened, and onReply has already lifted it
        // to the top comment.
        presenter.postComment(post.post_id, content, comment_id);
        showProgressDialog();
    }

    /**
     * Commenting needs a point; the dialog offers to get some.
     */
    @Override
    public void onAddPoint() {
        PointDialog dialog = new PointDialog();
        dialog.setType(2);
        dialog.setListener(new PointDialog.PointListener() {
            @Override
            public void onBuyPoint() {
                // When the user returns from AdsActivity, onResume reloads the current page.
                startActivity(new Intent(CommentActivity.this, AdsActivity.class));
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }
}
