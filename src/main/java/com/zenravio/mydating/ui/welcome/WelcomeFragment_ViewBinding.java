/*
 * Binds WelcomeFragment to its inflated layout. The constructor looks up the pager, the indicator
 * and the Facebook button and writes them into the fragment's fields. It also wires the start and
 * Google buttons to click listeners that call onGetstartEmail and onGoogleLogin. unbind undoes all
 * of this and can run only once.
 */
package com.zenravio.mydating.ui.welcome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.zenravio.mydating.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View btnStartEmailView;

  private View googleButtonView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The dark and light layouts both need these ids.
    target.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vpWelcome, "field 'vpWelcome'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_button, "field 'loginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btnStartEmail, "method 'onGetstartEmail'");
    btnStartEmailView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts only one sign-in
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetstartEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_button, "method 'onGoogleLogin'");
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.vpWelcome = null;
    target.indicator = null;
    target.loginButton = null;

    btnStartEmailView.setOnClickListener(null);
    btnStartEmailView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
  }
}
