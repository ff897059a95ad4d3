/*
 * Butter Knife binding for SearchUserFragment. The constructor looks up each view by id in the
 * inflated layout and assigns it to the fragment's package-visible fields, then routes clicks on
 * the search button to onSearch. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package com.zenravio.mydating.ui.users;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SearchUserFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private SearchUserFragment target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View btnSearchView;

  public SearchUserFragment_ViewBinding(final SearchUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.spEdu = Utils.findRequiredViewAsType(source, R.id.spEdu, "field 'spEdu'", MaterialSpinner.class);
    target.spAppear = Utils.findRequiredViewAsType(source, R.id.spAppear, "field 'spAppear'", MaterialSpinner.class);
    target.spHeight = Utils.findRequiredViewAsType(source, R.id.spHeight, "field 'spHeight'", MaterialSpinner.class);
    target.spWeight = Utils.findRequiredViewAsType(source, R.id.spWeight, "field 'spWeight'", MaterialSpinner.class);
    target.spSmoking = Utils.findRequiredViewAsType(source, R.id.spSmoking, "field 'spSmoking'", MaterialSpinner.class);
    target.spDrinking = Utils.findRequiredViewAsType(source, R.id.spDrinking, "field 'spDrinking'", MaterialSpinner.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.searchScroll = Utils.findRequiredViewAsType(source, R.id.searchScroll, "field 'searchScroll'", ScrollView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.ivEdu = Utils.findRequiredViewAsType(source, R.id.ivEdu, "field 'ivEdu'", ImageView.class);
    target.ivAppear = Utils.findRequiredViewAsType(source, R.id.ivAppear, "field 'ivAppear'", ImageView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.ivHeight, "field 'ivHeight'", ImageView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.ivWeight, "field 'ivWeight'", ImageView.class);
    target.ivSmoke = Utils.findRequiredViewAsType(source, R.id.ivSmoke, "field 'ivSmoke'", ImageView.class);
    target.ivDrink = Utils.findRequiredViewAsType(source, R.id.ivDrink, "field 'ivDrink'", ImageView.class);
    // The lookup text names the method that the click will invoke.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
    btnSearchView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a fast
    // double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spEdu = null;
    target.spAppear = null;
    target.spHeight = null;
    target.spWeight = null;
    target.spSmoking = null;
    target.spDrinking = null;
    target.rvUser = null;
    target.swipe = null;
    target.searchScroll = null;
    target.llResult = null;
    target.ivEdu = null;
    target.ivAppear = null;
    target.ivHeight = null;
    target.ivWeight = null;
    target.ivSmoke = null;
    target.ivDrink = null;

    // Detaching the listener removes the button's path back to the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
