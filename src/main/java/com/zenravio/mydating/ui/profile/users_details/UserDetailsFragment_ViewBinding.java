/*
 * Binds the detail list and edit button of a UserDetailsFragment to views in the inflated layout,
 * and routes edit-button clicks to onEditClicked. unbind clears those fields and the click
 * listener. It may run only once, because a second call throws.
 */
package com.zenravio.mydating.ui.profile.users_details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  private UserDetailsFragment target;

  private View fabEditView;

  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
    View view;
    // The fabEdit view is looked up once and kept in fabEditView, so unbind can later remove the
    // listener installed on it.
    view = Utils.findRequiredView(source, R.id.fabEdit, "field 'fabEdit' and method 'onEditClicked'");
    target.fabEdit = Utils.castView(view, R.id.fabEdit, "field 'fabEdit'", FloatingActionButton.class);
    fabEditView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not each start the update screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
    target.fabEdit = null;

    // Removing the listener drops its reference to the fragment.
    fabEditView.setOnClickListener(null);
    fabEditView = null;
  }
}
