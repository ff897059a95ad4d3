/*
 * Connects AvatarDialog's views to its click handlers. The constructor looks up both required
 * views and gives each a debouncing click listener that calls onUpload or onView on the dialog.
 * unbind clears the target and both listeners, and it may run only once.
 */
package com.zenravio.mydating.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

// Generated code from Butter Knife. Do not modify!
public class AvatarDialog_ViewBinding implements Unbinder {
  private AvatarDialog target;

  private View view7f090298;

  private View view7f09029a;

  @UiThread
  public AvatarDialog_ViewBinding(final AvatarDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tvUpload, "method 'onUpload'");
    view7f090298 = view;
    // DebouncingOnClickListener ignores a second tap that follows the first very closely, so one
    // quick double tap calls onUpload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvView, "method 'onView'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
