/*
 * Connects a CommentHolder to the views of its comment row. The constructor looks up each required
 * view by id, stores the typed views in the holder's fields, and attaches debounced click
 * listeners. Those listeners send taps on the edit, delete and reply views to the holder's
 * handlers. The three clicked views are also kept here so that unbind can detach their listeners.
 * unbind then nulls the holder's view fields, and it can run only once.
 */
package com.zenravio.mydating.ui.comments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CommentAdapter.CommentHolder target;

  private View replyView;

  private View editView;

  private View deleteView;

  public CommentAdapter$CommentHolder_ViewBinding(final CommentAdapter.CommentHolder target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MyTextView_Lato_Light.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MyTextView_Lato_Light.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    // tvEdit is looked up once and used both as the holder's field and as the click target, so the
    // field and the listener are on the same View.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEditClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", MyTextView_Lato_Medium.class);
    editView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap calls onEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", MyTextView_Lato_Medium.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // tvReply has a click handler but no field in the holder, so this view is kept only in
    // replyView, where unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tvReply, "method 'onReplyClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    // A second unbind fails here instead of going on to call setOnClickListener on the views that
    // were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivEmoji = null;
    target.tvEdit = null;
    target.tvDelete = null;

    replyView.setOnClickListener(null);
    replyView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
