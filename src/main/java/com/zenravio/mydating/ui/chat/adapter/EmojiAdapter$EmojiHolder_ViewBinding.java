/*
 * Finds the emoji ImageView in an emoji row and stores it on the holder. Unbind drops it and
 * throws if the bindings were already cleared.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class EmojiAdapter$EmojiHolder_ViewBinding implements Unbinder {
  private EmojiAdapter.EmojiHolder target;

  public EmojiAdapter$EmojiHolder_ViewBinding(EmojiAdapter.EmojiHolder target, View source) {
    this.target = target;

    // Throws if the row's view has no ivEmoji or it is not an ImageView.
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmojiAdapter.EmojiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmoji = null;
  }
}
