/*
 * Connects MainActivity to its views. The constructor assigns the toolbar and the notification
 * badge to the activity's fields, then wires the search icon and the notification area to onSearch
 * and onNotificationClick through debouncing click listeners. unbind undoes this exactly once.
 */
package com.zenravio.mydating.ui.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both views are kept so unbind can detach their listeners.
   */
  private View ivSearchView;
  private View rlNotiView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent, so both the dark and the light layouts need
    // these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNotifCount = Utils.findRequiredViewAsType(source, R.id.tvNotiCount, "field 'tvNotifCount'", MyTextView_Lato_Medium.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNoti, "method 'onNotificationClick'");
    rlNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tvNotifCount = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlNotiView.setOnClickListener(null);
    rlNotiView = null;
  }
}
