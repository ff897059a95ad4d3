/*
 * Binds the tvMsg text view of a MeChatHolder to its item layout and releases it later. The
 * constructor looks up tvMsg in the inflated row and stores it on the holder, and unbind clears
 * that field again.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class MessageAdapter$MeChatHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MeChatHolder target;

  @UiThread
  public MessageAdapter$MeChatHolder_ViewBinding(MessageAdapter.MeChatHolder target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", MyTextView_Lato_Medium.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MeChatHolder target = this.target;
    // A second call to unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
