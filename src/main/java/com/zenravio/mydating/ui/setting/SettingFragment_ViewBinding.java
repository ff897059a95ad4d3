/*
 * Butter Knife view binding for SettingFragment. The constructor finds each required view in the
 * source tree, casts it, and assigns it to the matching fragment field. It also gives flCredit,
 * tvDelete and tvRating click listeners that forward to onViewClicked. References to those three
 * clickable views are kept only so unbind can detach their listeners. After that, unbind nulls
 * every injected field. The null target field marks a binding that has already been cleared.
 */
package com.zenravio.mydating.ui.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against a second unbind.
   */
  private SettingFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View flCreditView;

  private View tvDeleteView;

  private View tvRatingView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.flCredit, "field 'flCredit' and method 'onViewClicked'");
    target.flCredit = Utils.castView(view, R.id.flCredit, "field 'flCredit'", FrameLayout.class);
    flCreditView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.llCredit, "field 'llCredit'", LinearLayout.class);
    target.spwitch = Utils.findRequiredViewAsType(source, R.id.spwitch, "field 'spwitch'", Switch.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivMail = Utils.findRequiredViewAsType(source, R.id.ivMail, "field 'ivMail'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.ivNight, "field 'ivNight'", ImageView.class);
    target.ivCredit = Utils.findRequiredViewAsType(source, R.id.ivCredit, "field 'ivCredit'", ImageView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.ivReview, "field 'ivReview'", ImageView.class);
    // tvDelete and tvRating are bound only for clicks, so no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRating, "method 'onViewClicked'");
    tvRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCredit = null;
    target.llCredit = null;
    target.spwitch = null;
    target.ivDelete = null;
    target.ivMail = null;
    target.ivNight = null;
    target.ivCredit = null;
    target.ivReview = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    flCreditView.setOnClickListener(null);
    flCreditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvRatingView.setOnClickListener(null);
    tvRatingView = null;
  }
}
