/*
 * Connects CommentActivity to its layout. It fills the two RecyclerView fields and routes the back
 * and add-comment buttons to onBack and onAddComment. It keeps those button views so unbind can
 * detach their listeners. The one-argument constructor binds against the activity's whole window,
 * so setContentView must have run first.
 */
package com.zenravio.mydating.ui.comments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View backView;

  private View addCommentView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Views are looked up from the decor view, which contains whatever content setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so whichever comment
    // layout onCreate chose, light or dark, must hold both ids.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.rvNavigation = Utils.findRequiredViewAsType(source, R.id.rvNavigation, "field 'rvNavigation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddComment, "method 'onAddComment'");
    addCommentView = view;
    // Debouncing drops clicks that arrive before the next frame, so a double tap does not open two
    // comment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddComment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.rvNavigation = null;

    // Besides clearing the fields, this detaches the listeners, so the buttons stop calling into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
