/*
 * Binds the nearby fragment's tab layout and view pager from a root view that the caller passes
 * in, and clears both fields again on unbind. A second unbind throws.
 */
package com.zenravio.mydating.ui.users;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;

public class MyNearByFragment_ViewBinding implements Unbinder {
  private MyNearByFragment target;

  @UiThread
  public MyNearByFragment_ViewBinding(MyNearByFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNearByFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
