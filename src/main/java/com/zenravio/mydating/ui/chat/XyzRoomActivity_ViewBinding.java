/*
 * Binds XyzRoomActivity's views and click handlers. The constructor finds each view by id under
 * the source view, casts it to the field's type and assigns it, and gives four clickable views a
 * DebouncingOnClickListener that forwards to the matching activity method. Those clickable views
 * are also kept in fields so unbind can later detach their listeners and null the activity's view
 * fields.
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

public class XyzRoomActivity_ViewBinding implements Unbinder {
  private XyzRoomActivity target;

  /**
   * Each clickable view is stored here just before its listener is set, so unbind can clear that
   * listener.
   */
  private View view2131296598;

  private View view2131296602;

  private View view2131296356;

  private View view2131296573;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set.
   */
  public XyzRoomActivity_ViewBinding(XyzRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XyzRoomActivity_ViewBinding(final XyzRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that failure.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", EmojiLayout.class);
    target.pbPhoto = Utils.findRequiredViewAsType(source, R.id.pbPhoto, "field 'pbPhoto'", ProgressBar.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    // ivPhoto is both a field and a click target, so it is found once, cast for the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view2131296598 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs onPhotoClick
    // once.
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
    // ivBack is only a click target, with no field in the activity, so it is not cast.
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
    XyzRoomActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second unbind
    // throws instead of touching the views again.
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

    // Clearing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners.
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
