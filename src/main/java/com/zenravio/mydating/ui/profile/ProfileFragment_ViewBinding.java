/*
 * Looks up each required view in the source layout by id, casts it to the type of the matching
 * ProfileFragment field and stores it there. It also attaches debouncing click listeners that call
 * the fragment's handlers for the point text, the avatar and the close button. unbind nulls those
 * fields, detaches the listeners and clears the stored target, so it can run once; a later call
 * throws IllegalStateException. The three views kept in fields here are exactly the ones with
 * listeners, which unbind must detach.
 */
package com.zenravio.mydating.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Connects the views in the profile layout to the fields and click handlers of ProfileFragment.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * pointView, avatarView and closeView hold the clickable views only so unbind can remove their
   * listeners. closeView has no matching field on the fragment.
   */
  private View pointView;

  private View avatarView;

  private View closeView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source, and the description string is used in
    // that error. It names both the field and the method bound to this id.
    view = Utils.findRequiredView(source, R.id.tvPoint, "field 'tvPoint' and method 'onPointClick'");
    // castView checks the view's type. The same view then gets the click listener, so one id
    // serves both a field and a handler.
    target.tvPoint = Utils.castView(view, R.id.tvPoint, "field 'tvPoint'", MyTextView_Lato_Light.class);
    pointView = view;
    // The debouncing listener ignores a quick second tap, so a fast double tap runs onPointClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointClick();
      }
    });
    // The layout id ivUser is bound to the field ivAvatar. A rename on either side must keep this
    // pairing.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivAvatar' and method 'onIvAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivUser, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvAvatarClicked();
      }
    });
    // Views without a click handler are found and cast in one step and need no field in this
    // class, because unbind only nulls them on the fragment.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", MyTextView_Lato_Light.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", MyTextView_Lato_Light.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlMatch = Utils.findRequiredViewAsType(source, R.id.rlMatch, "field 'rlMatch'", RelativeLayout.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.tvMeMatch = Utils.findRequiredViewAsType(source, R.id.tvMe_match, "field 'tvMeMatch'", MyTextView_Lato_Medium.class);
    target.ivMeMatch = Utils.findRequiredViewAsType(source, R.id.ivMe_match, "field 'ivMeMatch'", CircleImageView.class);
    target.ivMatch = Utils.findRequiredViewAsType(source, R.id.ivmatch, "field 'ivMatch'", CircleImageView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvmatch, "field 'tvMatch'", MyTextView_Lato_Medium.class);
    // tvClose binds only a method, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onCloseMatch'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseMatch();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing target first makes a second unbind fail here, before it reaches any fragment field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.indicator = null;
    target.viewPager = null;
    target.rlMatch = null;
    target.viewKonfetti = null;
    target.tvMeMatch = null;
    target.ivMeMatch = null;
    target.ivMatch = null;
    target.tvMatch = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    pointView.setOnClickListener(null);
    pointView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
