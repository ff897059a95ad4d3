/*
 * Butter Knife binding that fills UserFragment's tab layout and pager fields from the inflated
 * view and clears them on unbind.
 */
package com.zenravio.mydating.ui.users;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenravio.mydating.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or holds a view of a different class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpUser = Utils.findRequiredViewAsType(source, R.id.vpUser, "field 'vpUser'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpUser = null;
  }
}
