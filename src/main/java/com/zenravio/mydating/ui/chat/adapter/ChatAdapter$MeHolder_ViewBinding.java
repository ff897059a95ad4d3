/*
 * Binds the text view of a message sent by me, with the time label handled by the parent binding.
 * Unbind clears the text view before delegating.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class ChatAdapter$MeHolder_ViewBinding extends ChatAdapter$ChatHolder_ViewBinding {
  private ChatAdapter.MeHolder target;

  public ChatAdapter$MeHolder_ViewBinding(ChatAdapter.MeHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the row has no tvMsg or it is not a MyTextView_Lato_Medium, so both the light and
    // dark layouts for this holder need one.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", MyTextView_Lato_Medium.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.MeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    super.unbind();
  }
}
