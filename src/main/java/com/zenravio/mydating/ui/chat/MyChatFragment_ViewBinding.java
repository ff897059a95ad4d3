/*
 * Binds MyChatFragment's tab layout and view pager from a given root view and clears both on
 * unbind.
 */
package com.zenravio.mydating.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;

public class MyChatFragment_ViewBinding implements Unbinder {
  private MyChatFragment target;

  @UiThread
  public MyChatFragment_ViewBinding(MyChatFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
