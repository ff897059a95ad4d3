/*
 * Wires PostDetailActivity's fields and click handlers to its layout. The constructor finds each
 * required view, casts it to the field's type and installs a debounced click listener that
 * forwards to the activity method; unbind reverses this by clearing the fields and listeners.
 * Lookups and casts throw when an id is missing or has the wrong view type, and the quoted
 * description names the field or method involved.
 */
package com.zenravio.mydating.ui.posts;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener even after the activity's fields
   * are nulled.
   */
  private View ivUserView;
  private View tvNameView;
  private View tvEditView;
  private View tvSaveView;
  private View tvVoteView;
  private View btnCommentView;
  private View ivBackView;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Uses the window's decor view as the root, so this form only works after setContentView has
    // placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Avatar and name both route to onUserClick, so tapping either opens the author's profile.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onUserClick'");
    // castView checks the found view against the field type; one lookup serves both the field and
    // the click listener.
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    ivUserView = view;
    // Each listener is a debouncing one, which drops a tap that arrives before the previous tap
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onUserClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    // Title, content and time are only looked up and assigned; they get no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MyTextView_Lato_Bold.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEditClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", MyTextView_Lato_Medium.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MyTextView_Lato_Light.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", MyTextView_Lato_Medium.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVote, "field 'tvVote' and method 'onVote'");
    target.tvVote = Utils.castView(view, R.id.tvVote, "field 'tvVote'", MyTextView_Lato_Medium.class);
    tvVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVote();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onCommentClick'");
    target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", AppCompatButton.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    // The back arrow has a handler but no field, so it is kept only in ivBackView for unbinding.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvEdit = null;
    target.tvTime = null;
    target.tvSave = null;
    target.tvVote = null;
    target.btnComment = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through their click handlers.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvVoteView.setOnClickListener(null);
    tvVoteView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
