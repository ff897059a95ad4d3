/*
 * Finds the time label in a message row and stores it on the holder, and unbind drops it again;
 * the text, emoji and photo bindings extend this class and chain to it.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;

public class ChatAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ChatHolder target;

  public ChatAdapter$ChatHolder_ViewBinding(ChatAdapter.ChatHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MyTextView_Lato_Light.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ChatHolder target = this.target;
    // Nulling target right after the check makes a second unbind throw here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
