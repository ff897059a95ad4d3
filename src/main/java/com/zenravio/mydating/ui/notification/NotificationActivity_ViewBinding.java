/*
 * Binds the activity's swipe layout and list into its fields and routes ivBack clicks to onBack.
 * unbind clears them, and it throws on a second call because target is nulled first.
 */
package com.zenravio.mydating.ui.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View ivBackView;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root, so the ids are found only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvNoti = Utils.findRequiredViewAsType(source, R.id.rvNoti, "field 'rvNoti'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    // ivBack has no field on the activity; this reference exists only so unbind can remove its
    // listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rvNoti = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
