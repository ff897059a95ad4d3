/*
 * Connects an OtherChatHolder to its item layout. The constructor looks up the message, avatar and
 * name views and stores them on the holder. The avatar and name views each get a debounced click
 * listener, and both listeners call the same userClick method. Each clickable view is also kept in
 * its own field so that unbind can remove its listener after it nulls the holder's three view
 * fields.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapter$OtherChatHolder_ViewBinding implements Unbinder {
  private MessageAdapter.OtherChatHolder target;

  private View view7f09015e;

  private View view7f090288;

  @UiThread
  public MessageAdapter$OtherChatHolder_ViewBinding(final MessageAdapter.OtherChatHolder target, View source) {
    this.target = target;

    // One local variable is reused for each clickable lookup, so it is copied into a field before
    // the next lookup overwrites it.
    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", MyTextView_Lato_Medium.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'userClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'userClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.OtherChatHolder target = this.target;
    // Calling unbind twice throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.ivAvatar = null;
    target.tvName = null;

    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
