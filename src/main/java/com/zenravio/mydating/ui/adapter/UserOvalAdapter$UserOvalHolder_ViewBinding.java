/*
 * Connects a UserOvalHolder's views to its fields and sends taps on the avatar to the holder's
 * onClick, then undoes that in unbind. The constructor looks up each required view in the source
 * view and fails if one is missing. It keeps the avatar view so unbind can remove its listener
 * later. unbind may run only once.
 */
package com.zenravio.mydating.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserOvalAdapter$UserOvalHolder_ViewBinding implements Unbinder {
  private UserOvalAdapter.UserOvalHolder target;

  private View ivUserView;

  @UiThread
  public UserOvalAdapter$UserOvalHolder_ViewBinding(final UserOvalAdapter.UserOvalHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    // The avatar view is kept here because unbind has to detach the click listener from it after
    // the holder's fields are cleared.
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserOvalAdapter.UserOvalHolder target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.ivLike = null;

    ivUserView.setOnClickListener(null);
    ivUserView = null;
  }
}
