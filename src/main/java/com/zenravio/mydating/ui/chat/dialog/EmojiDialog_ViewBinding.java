/*
 * Connects EmojiDialog to its layout. It fills ivEmoji and attaches click listeners that call
 * onSend and onClose. It keeps the two button views so unbind can detach those listeners and clear
 * the image field.
 */
package com.zenravio.mydating.ui.chat.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class EmojiDialog_ViewBinding implements Unbinder {
  private EmojiDialog target;

  private View sendView;

  private View closeView;

  public EmojiDialog_ViewBinding(final EmojiDialog target, View source) {
    this.target = target;

    View view;
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onSend'");
    sendView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next main-thread frame, so a
    // quick double tap on send does not call onSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiDialog target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmoji = null;

    // Detaching the listeners stops a late click from reaching a dialog whose fields are already
    // null.
    sendView.setOnClickListener(null);
    sendView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
