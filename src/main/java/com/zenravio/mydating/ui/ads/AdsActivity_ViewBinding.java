/*
 * Connects AdsActivity's id label to its field and sends taps on the back view to onBack. unbind
 * clears that wiring and may run only once.
 */
package com.zenravio.mydating.ui.ads;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;

public class AdsActivity_ViewBinding implements Unbinder {
  private AdsActivity target;

  private View view7f09013d;

  @UiThread
  public AdsActivity_ViewBinding(AdsActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsActivity_ViewBinding(final AdsActivity target, View source) {
    this.target = target;

    View view;
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", MyTextView_Lato_Bold.class);
    // ivBack is needed only for its click handler, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    // This reference is kept so unbind can detach the listener.
    view7f09013d = view;
    // The debouncing listener filters out taps that arrive together, so rapid taps call onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    AdsActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;

    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
  }
}
