/*
 * Binds WelcomeImageFragment's ivImage from the inflated view, and throws if it is missing or not
 * an ImageView. unbind clears the field and throws if it is called a second time.
 */
package com.zenravio.mydating.ui.welcome;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class WelcomeImageFragment_ViewBinding implements Unbinder {
  private WelcomeImageFragment target;

  @UiThread
  public WelcomeImageFragment_ViewBinding(WelcomeImageFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
