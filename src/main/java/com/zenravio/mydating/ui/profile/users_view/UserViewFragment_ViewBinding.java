/*
 * Fills the fragment's swipe and rvUser fields from views found by id in the given root, and nulls
 * them on unbind.
 */
package com.zenravio.mydating.ui.profile.users_view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class UserViewFragment_ViewBinding implements Unbinder {
  private UserViewFragment target;

  @UiThread
  public UserViewFragment_ViewBinding(UserViewFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, naming the field in the message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserViewFragment target = this.target;
    // Since the first unbind nulls target, a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rvUser = null;
  }
}
