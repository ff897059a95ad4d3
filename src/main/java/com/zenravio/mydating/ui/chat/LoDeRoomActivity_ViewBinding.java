/*
 * Binds LoDeRoomActivity's view fields to views found in a layout, and routes clicks on the photo,
 * send, scroll-to-bottom and back views to the activity's handler methods. Each clickable view is
 * also kept in a field of its own so that unbind can detach its listener. unbind clears every
 * bound field and listener and can run only once.
 */
package com.zenravio.mydating.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;
import com.zenravio.mydating.ui.widget.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoDeRoomActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private LoDeRoomActivity target;

  /**
   * Photo button; kept so unbind can remove its click listener.
   */
  private View view7f090156;

  /**
   * Send button; kept so unbind can remove its click listener.
   */
  private View view7f09015a;

  /**
   * Scroll-to-bottom button; kept so unbind can remove its click listener.
   */
  private View view7f090064;

  /**
   * Back button. It is bound only for its click and has no field in the activity.
   */
  private View view7f09013d;

  @UiThread
  public LoDeRoomActivity_ViewBinding(LoDeRoomActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoDeRoomActivity_ViewBinding(final LoDeRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails with an exception when the id is missing or the view has
    // another type, so a layout variant without one of these views cannot be bound.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", EmojiLayout.class);
    target.pbPhoto = Utils.findRequiredViewAsType(source, R.id.pbPhoto, "field 'pbPhoto'", ProgressBar.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_sodo, "field 'ivEmoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view7f090156 = view;
    // Debounced listeners drop rapid repeated taps, so one quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edtText, "field 'edtText'", EditText_Lato_Hairline.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.chatRootView = Utils.findRequiredViewAsType(source, R.id.chatRootView, "field 'chatRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onSend'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.layoutContainAds = Utils.findRequiredViewAsType(source, R.id.layout_contain_ads, "field 'layoutContainAds'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnAddPost, "field 'btnAddPost' and method 'scrollBottom'");
    target.btnAddPost = Utils.castView(view, R.id.btnAddPost, "field 'btnAddPost'", FloatingActionButton.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollBottom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoDeRoomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.llPhoto = null;
    target.llEmoji = null;
    target.pbPhoto = null;
    target.ivEmoji = null;
    target.ivPhoto = null;
    target.edtText = null;
    target.rvChat = null;
    target.tvName = null;
    target.ivUser = null;
    target.chatRootView = null;
    target.ivSend = null;
    target.layoutContainAds = null;
    target.toolbar = null;
    target.btnAddPost = null;

    // Removing the listeners matters because each one holds the activity, which would otherwise
    // stay reachable through its view.
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
  }
}
