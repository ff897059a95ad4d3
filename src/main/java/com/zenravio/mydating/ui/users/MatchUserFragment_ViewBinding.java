/*
 * Binds the match-list fragment's swipe layout and grid from a root view that the caller passes
 * in, and clears both fields again on unbind. A second unbind throws.
 */
package com.zenravio.mydating.ui.users;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class MatchUserFragment_ViewBinding implements Unbinder {
  private MatchUserFragment target;

  @UiThread
  public MatchUserFragment_ViewBinding(MatchUserFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.swipe = null;
    target.rvUser = null;
  }
}
