/*
 * Links ChatFragment's fields to views looked up by id in the given root view, and wires clicks on
 * the three room layouts to the fragment's handlers. The constructor does all the binding at once.
 * unbind undoes it by nulling the fields and detaching the listeners, and it may be called only
 * once.
 */
package com.zenravio.mydating.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Each of these keeps one clicked layout so that unbind can remove its listener.
   */
  private View view2131296620;

  private View view2131296619;

  private View view2131296621;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error message.
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.layoutContainAds = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'layoutContainAds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_thathinh, "field 'layoutThaThinh' and method 'layoutThaThinhClich'");
    target.layoutThaThinh = Utils.castView(view, R.id.layout_thathinh, "field 'layoutThaThinh'", RelativeLayout.class);
    view2131296620 = view;
    // The debouncing listener drops a repeat click that comes right after one already handled, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutThaThinhClich();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lode, "field 'layoutLode' and method 'layoutLodeClick'");
    target.layoutLode = Utils.castView(view, R.id.layout_lode, "field 'layoutLode'", RelativeLayout.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xyz, "field 'layoutXyz' and method 'layoutXYZClick'");
    target.layoutXyz = Utils.castView(view, R.id.layout_xyz, "field 'layoutXyz'", RelativeLayout.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutXYZClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoom = null;
    target.swipe = null;
    target.layoutContainAds = null;
    target.layoutThaThinh = null;
    target.layoutLode = null;
    target.layoutXyz = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
