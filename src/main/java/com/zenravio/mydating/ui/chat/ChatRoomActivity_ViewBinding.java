/*
 * Binds ChatRoomActivity's annotated fields to views in its layout and wires four clicks to its
 * handler methods. Each view is looked up by id with ButterKnife's required lookups, which throw
 * if the id is missing or the view has the wrong type. The clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the target's fields and may run only once.
 */
package com.zenravio.mydating.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind is detected.
   */
  private ChatRoomActivity target;

  /**
   * Holds the ivPhoto view so unbind can remove its click listener.
   */
  private View view2131296598;

  /**
   * Holds the ivSend view so unbind can remove its click listener.
   */
  private View view2131296602;

  /**
   * Holds the btnAddPost view so unbind can remove its click listener.
   */
  private View view2131296356;

  /**
   * Holds the ivBack view, which has no field on the activity, so unbind can remove its click
   * listener.
   */
  private View view2131296573;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", EmojiLayout.class);
    target.pbPhoto = Utils.findRequiredViewAsType(source, R.id.pbPhoto, "field 'pbPhoto'", ProgressBar.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view2131296598 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onPhotoClick once.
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
    view2131296602 = view;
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
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollBottom();
      }
    });
    // ivBack is looked up only to route its click to onBack; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second call fails here instead of clearing the views twice.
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

    // Removing the listeners drops their references to the activity, which they captured through
    // the constructor's target.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
