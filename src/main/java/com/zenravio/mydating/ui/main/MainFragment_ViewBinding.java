/*
 * Connects a MainFragment to its inflated layout. The constructor looks up the pager, five tab
 * icons, five tab containers and the chat counter inside source and writes them into the
 * fragment's fields. It also gives each container a click listener that forwards to onViewClicked.
 * unbind undoes all of this, and it works only once: it nulls target first, so a second call
 * throws instead of touching the fragment again.
 */
package com.zenravio.mydating.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is what the guard in unbind checks.
   */
  private MainFragment target;

  /**
   * The five container views are kept here as well as in the fragment's fields, so unbind can
   * still reach them to remove their listeners.
   */
  private View llHomeView;

  private View llChatView;

  private View llPeopleView;

  private View llNearByView;

  private View llForumsView;

  /**
   * source must be the root that contains every id below; each required lookup fails at once if an
   * id is missing or the view has another type.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.ivPeople, "field 'ivPeople'", ImageView.class);
    target.ivNearBy = Utils.findRequiredViewAsType(source, R.id.ivNearBy, "field 'ivNearBy'", ImageView.class);
    target.ivForums = Utils.findRequiredViewAsType(source, R.id.ivForums, "field 'ivForums'", ImageView.class);
    // Each container is looked up once and used three ways: cast into the FrameLayout field,
    // remembered for unbind, and given a listener. The description names both the field and the
    // method, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.llHome, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.llHome, "field 'llHome'", FrameLayout.class);
    llHomeView = view;
    // All five containers share one onViewClicked handler, which gets the clicked view and so must
    // tell the tabs apart by its id. The debouncing base class drops clicks that arrive while an
    // earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", FrameLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPeople, "field 'llPeople' and method 'onViewClicked'");
    target.llPeople = Utils.castView(view, R.id.llPeople, "field 'llPeople'", FrameLayout.class);
    llPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNearBy, "field 'llNearBy' and method 'onViewClicked'");
    target.llNearBy = Utils.castView(view, R.id.llNearBy, "field 'llNearBy'", FrameLayout.class);
    llNearByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llForums, "field 'llForums' and method 'onViewClicked'");
    target.llForums = Utils.castView(view, R.id.llForums, "field 'llForums'", FrameLayout.class);
    llForumsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChatCount = Utils.findRequiredViewAsType(source, R.id.tvChatCount, "field 'tvChatCount'", MyTextView_Lato_Medium.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivHome = null;
    target.ivChat = null;
    target.ivPeople = null;
    target.ivNearBy = null;
    target.ivForums = null;
    target.llHome = null;
    target.llChat = null;
    target.llPeople = null;
    target.llNearBy = null;
    target.llForums = null;
    target.tvChatCount = null;

    // Listeners are removed before the views are dropped, because each anonymous listener captures
    // the fragment and would keep it reachable through the views.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llPeopleView.setOnClickListener(null);
    llPeopleView = null;
    llNearByView.setOnClickListener(null);
    llNearByView = null;
    llForumsView.setOnClickListener(null);
    llForumsView = null;
  }
}
