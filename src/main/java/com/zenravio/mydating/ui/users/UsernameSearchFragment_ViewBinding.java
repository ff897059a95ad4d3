/*
 * Binds the fragment's swipe layout and user list to the views found by id in the given root, and
 * clears them again on unbind.
 */
package com.zenravio.mydating.ui.users;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class UsernameSearchFragment_ViewBinding implements Unbinder {
  private UsernameSearchFragment target;

  public UsernameSearchFragment_ViewBinding(UsernameSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UsernameSearchFragment target = this.target;
    // A second unbind fails, since the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rvUser = null;
  }
}
