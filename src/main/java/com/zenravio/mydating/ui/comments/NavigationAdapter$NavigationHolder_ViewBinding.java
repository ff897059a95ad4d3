/*
 * Binds the navigation row's title view to NavigationHolder.tvTitle and routes its taps to
 * onTitleClick through a debouncing listener; unbind clears the field and detaches the listener.
 * The lookup is required, so a row layout without tvTitle fails when the holder is created. The
 * cast fails if that view is not a MyTextView_Lato_Medium.
 */
package com.zenravio.mydating.ui.comments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class NavigationAdapter$NavigationHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.NavigationHolder target;

  private View tvTitleView;

  @UiThread
  public NavigationAdapter$NavigationHolder_ViewBinding(final NavigationAdapter.NavigationHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onTitleClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", MyTextView_Lato_Medium.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAdapter.NavigationHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
