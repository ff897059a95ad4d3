/*
 * Binds the emoji image of a row from a user other than me, on top of the time label bound by the
 * parent constructor. Unbind clears both, its own field first.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;

public class ChatAdapter$RepEmojiHolder_ViewBinding extends ChatAdapter$ChatHolder_ViewBinding {
  private ChatAdapter.RepEmojiHolder target;

  public ChatAdapter$RepEmojiHolder_ViewBinding(ChatAdapter.RepEmojiHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.RepEmojiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmoji = null;

    // The parent keeps its own target field, which is still set here, so its check passes and it
    // clears the time label last.
    super.unbind();
  }
}
