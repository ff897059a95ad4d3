/*
 * Connects PointDialog to its inflated layout: the constructor looks up tvPoint and the two
 * buttons and routes their clicks to onAddPoint and onClose, and unbind detaches all of it. Each
 * lookup throws if the id is missing from the layout.
 */
package com.zenravio.mydating.ui.posts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class PointDialog_ViewBinding implements Unbinder {
  private PointDialog target;

  private View btnBuyView;
  private View btnCloseView;

  public PointDialog_ViewBinding(PointDialog target, View source) {
    this.target = target;

    View view;
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", MyTextView_Lato_Medium.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onAddPoint'");
    btnBuyView = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    PointDialog target = this.target;
    // target doubles as the bound flag, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
