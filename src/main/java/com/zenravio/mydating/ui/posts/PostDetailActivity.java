/*
 * Shows one post in full and lets the user open the author's profile, edit their own post, save or
 * unsave it, vote or unvote it, and open its comments. The activity asks PostDetailPresenter for
 * data, and the presenter answers through the PostDetailView callbacks below, which update the
 * saved, voted and post fields and the views. User actions show a spinner that the answering
 * callback dismisses; vote changes keep it up until the follow-up reload arrives.
 */
package com.zenravio.mydating.ui.posts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.ui.comments.CommentActivity;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.ui.profile.ProfileActivity;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailActivity extends BaseActivity implements PostDetailView{

    public static final String POST_ITEM = "post";

    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.tvName)
    MyTextView_Lato_Bold tvName;
    @BindView(R.id.tvTitle)
    MyTextView_Lato_Bold tvTitle;
    @BindView(R.id.tvContent)
    WebView tvContent;
    @BindView(R.id.tvEdit)
    MyTextView_Lato_Medium tvEdit;
    PostDetailPresenter presenter;
    /**
     * Starts as the copy passed in the intent and is replaced by each reloaded post, so later
     * clicks use the server's version.
     */
    Post post;
    @BindView(R.id.tvTime)
    MyTextView_Lato_Light tvTime;
    @BindView(R.id.tvSave)
    MyTextView_Lato_Medium tvSave;
    @BindView(R.id.tvVote)
    MyTextView_Lato_Medium tvVote;
    @BindView(R.id.btnComment)
    AppCompatButton btnComment;

    /**
     * Mirror the server's save and vote state for this user; they decide which request onSave and
     * onVote send.
     */
    boolean saved = false, voted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSetting.getInstance().isDarkMode()) {
            setContentView(R.layout.activity_post_detail_dark);
        } else {
            setContentView(R.layout.activity_post_detail);
        }

        // Without a post extra no request is made and the layout stays unfilled.
        post = (Post) getIntent().getSerializableExtra(POST_ITEM);
        presenter = new PostDetailPresenter(this, getSubscriptions());
        if (post != null) {
            presenter.getPost(post.post_id);
        }
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @OnClick({R.id.tvName, R.id.ivUser})
    public void onUserClick() {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("user_id", post.user_id);
        startActivity(intent);
    }

    @OnClick(R.id.tvEdit)
    public void onEditClick() {
        Intent intent = new Intent(this, AddPostActivity.class);
        intent.putExtra("post", post);
        // Request code 29 is matched in onActivityResult to reload the post after an edit.
        startActivityForResult(intent, 29);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit triggers a reload; a cancelled editor leaves the shown post
        // untouched.
        if (requestCode == 29 && resultCode == Activity.RESULT_OK) {
            presenter.getPost(post.post_id);
            showProgressDialog();
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tvSave)
    public void onSave() {
        // The request is chosen from the local saved flag, which onSavedPost, onRemoveSave and
        // each reload keep in step.
        if (saved) {
            presenter.removeSave(post.post_id);
            showProgressDialog();
        } else {
            presenter.savePost(post.post_id);
            showProgressDialog();
        }
    }

    @OnClick(R.id.tvVote)
    public void onVote() {
        // Votes on one's own post are ignored: the click does nothing when the author id equals
        // the signed-in user's id.
        if (post.user_id != AppSetting.getInstance().getUserInfo().id) {
            if (voted) {
                presenter.removeVotePost(post.post_id, post.user_id);
                showProgressDialog();
            } else {
                presenter.votePost(post.post_id, post.user_id);
                showProgressDialog();
            }
        }
    }

    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(this, message);
    }

    @Override
    public void onGetPostSuccess(Post post, boolean saved, boolean voted, int comments) {
        dismissProgressDialog();
        this.saved = saved;
        this.voted = voted;
        this.post = post;
        // Name colour follows post.level: 0 uses the plain user colour (white in dark mode), 1 the
        // VIP colour, 2 the admin colour; any other level keeps the colour already set.
        if (post.level == 0) {
            this.tvName.setTextColor(getResources().getColor(AppSetting.getInstance().isDarkMode() ? R.color.white : R.color.user_color));
        } else if (post.level == 1) {
            this.tvName.setTextColor(getResources().getColor(R.color.vip_color));
        } else if (post.level == 2) {
            this.tvName.setTextColor(getResources().getColor(R.color.admin_color));
        }
        if (saved) {
            this.tvSave.setText(getString(R.string.saved_post));
        } else {
            this.tvSave.setText(getString(R.string.unsaved_post));
        }
        if (voted) {
            tvVote.setCompoundDrawablesWithIntrinsicBounds(AppSetting.getInstance().isDarkMode() ? R.drawable.ic_favorite_black_18dp : R.drawable.ic_favorite_accent_24dp, 0, 0, 0);
        } else {
            tvVote.setCompoundDrawablesWithIntrinsicBounds(AppSetting.getInstance().isDarkMode() ? R.drawable.ic_favorite_border_black_18dp : R.drawable.ic_favorite_border_black_24dp, 0, 0, 0);
        }
        if (post != null) {
            tvTime.setText(DateUtils.getDisplayTime(this, post.time_updated));
            // The author sees the edit link instead of the save link; everyone else sees save.
            if (post.user_id == AppSetting.getInstance().getUserInfo().id) {
                tvEdit.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
            }
            // The vote and comment strings are format patterns, so 5 votes fills 5 into the vote
            // label.
            tvVote.setText(String.format(getString(R.string.vote), post.votes));
            tvName.setText(post.name);
            tvTitle.setText(post.title);
            ImageUtils.showAvatarImage(post.url, this, ivUser);
            Log.d("TAG", "onGetPostSuccess: " + comments);
            btnComment.setText(String.format(getString(R.string.btn_comment), comments));

            if (AppSetting.getInstance().isDarkMode()) {
                tvContent.setBackgroundColor(getResources().getColor(R.color.ddd));
                // The post's HTML is prefixed with a style block that sets the text colour to
                // match the theme and scales images down to the view width while keeping their
                // aspect ratio.
                tvContent.loadDataWithBaseURL(null, "<style>body{color: #ffffff;} img{display: inline;height: auto;max-width: 100%;}</style>" + post.content, "text/html", "UTF-8", null);
            } else {
                tvContent.setBackgroundColor(getResources().getColor(R.color.white));
                tvContent.loadDataWithBaseURL(null, "<style>body{color: #000000;} img{display: inline;height: auto;max-width: 100%;}</style>" + post.content, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void onSavedPost() {
        dismissProgressDialog();
        this.saved = true;
        tvSave.setText(getString(R.string.saved_post));
    }

    @Override
    public void onRemoveSave() {
        dismissProgressDialog();
        this.saved = false;
        tvSave.setText(getString(R.string.save_post));
    }

    /**
     * The vote count shown comes from the server, so the post is fetched again rather than
     * adjusted here; that reload dismisses the spinner started in onVote.
     */
    @Override
    public void onVotePost() {
        this.voted = true;
        presenter.getPost(post.post_id);
    }

    @Override
    public void onRemoveVote() {
        this.voted = false;
        presenter.getPost(post.post_id);
    }

    @OnClick(R.id.btnComment)
    public void onCommentClick() {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("post", post);
        startActivity(intent);
    }
}
