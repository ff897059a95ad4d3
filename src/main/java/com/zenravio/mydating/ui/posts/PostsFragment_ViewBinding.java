/*
 * Connects PostsFragment's list, add button and refresh layout to views found by id in the
 * fragment's view, and sends add-button clicks to onAddPost. unbind undoes both and may run only
 * once.
 */
package com.zenravio.mydating.ui.posts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;

public class PostsFragment_ViewBinding implements Unbinder {
  private PostsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's field is cleared.
   */
  private View btnAddPostView;

  public PostsFragment_ViewBinding(final PostsFragment target, View source) {
    this.target = target;

    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvPosts, "field 'rvPosts'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAddPost, "field 'btnAddPost' and method 'onAddPost'");
    target.btnAddPost = Utils.castView(view, R.id.btnAddPost, "field 'btnAddPost'", FloatingActionButton.class);
    btnAddPostView = view;
    // A debouncing listener, so taps that arrive in quick succession after the first are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPost();
      }
    });
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PostsFragment target = this.target;
    // A second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPosts = null;
    target.btnAddPost = null;
    target.swipe = null;

    btnAddPostView.setOnClickListener(null);
    btnAddPostView = null;
  }
}
