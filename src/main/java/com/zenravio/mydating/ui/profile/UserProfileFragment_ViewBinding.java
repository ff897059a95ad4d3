/*
 * Connects the profile fragment's view fields and click handlers to views found by id under a root
 * view, and undoes that in unbind. The constructor looks up each required view, casts it to its
 * field's type and stores it on the target. For clickable views it also installs a debouncing
 * listener that forwards to a target method, and keeps the clicked view in a private field. unbind
 * may run once after construction: it nulls the target's fields and removes the listeners through
 * those saved views, and a second call throws.
 */
package com.zenravio.mydating.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private UserProfileFragment target;

  /**
   * Views that got a click listener are kept here only so unbind can remove the listener again.
   */
  private View avatarView;

  private View rlMatchView;

  private View likeView;

  private View pointView;

  /**
   * ivBack, ivBlock and ivChat get no field on the target, so these fields are the only references
   * to them.
   */
  private View backView;

  private View blockView;

  private View chatView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and this description goes into the message, so a
    // layout without ivUser fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivAvatar' and method 'onIvAvatarClicked'");
    // castView throws if the view found is not an ImageView, so a layout change of view type also
    // fails at bind time.
    target.ivAvatar = Utils.castView(view, R.id.ivUser, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onIvAvatarClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvAvatarClicked();
      }
    });
    // Views with no click handler are found and cast in one call and need no saved reference.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", MyTextView_Lato_Light.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlMatch, "field 'rlMatch' and method 'onCloseMatch'");
    target.rlMatch = Utils.castView(view, R.id.rlMatch, "field 'rlMatch'", RelativeLayout.class);
    rlMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseMatch();
      }
    });
    target.tvMeMatch = Utils.findRequiredViewAsType(source, R.id.tvMe_match, "field 'tvMeMatch'", MyTextView_Lato_Medium.class);
    target.ivMeMatch = Utils.findRequiredViewAsType(source, R.id.ivMe_match, "field 'ivMeMatch'", CircleImageView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvmatch, "field 'tvMatch'", MyTextView_Lato_Medium.class);
    target.ivMatch = Utils.findRequiredViewAsType(source, R.id.ivmatch, "field 'ivMatch'", CircleImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'onLike'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", FloatingActionButton.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPoint, "field 'tvPoint' and method 'onPointClick'");
    target.tvPoint = Utils.castView(view, R.id.tvPoint, "field 'tvPoint'", MyTextView_Lato_Light.class);
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointClick();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", MyTextView_Lato_Light.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    // The description names only the method because ivBack is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBlock, "method 'onBlock'");
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "method 'onChat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method use the target,
    // while a repeated call hits the null check and throws.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLocation = null;
    target.viewPager = null;
    target.rlMatch = null;
    target.tvMeMatch = null;
    target.ivMeMatch = null;
    target.tvMatch = null;
    target.ivMatch = null;
    target.indicator = null;
    target.ivLike = null;
    target.tvPoint = null;
    target.tvStatus = null;
    target.viewKonfetti = null;

    // Each anonymous listener captured the target, so removing them also stops the views from
    // holding on to the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    rlMatchView.setOnClickListener(null);
    rlMatchView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    backView.setOnClickListener(null);
    backView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
