/*
 * Connects NearByUserFragment's swipe and rvUser fields to views found by id in the given root
 * view. unbind sets both fields to null, which is why the fragment null-checks swipe.
 */
package com.zenravio.mydating.ui.users;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class NearByUserFragment_ViewBinding implements Unbinder {
  private NearByUserFragment target;

  @UiThread
  public NearByUserFragment_ViewBinding(NearByUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view is
    // of another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearByUserFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rvUser = null;
  }
}
