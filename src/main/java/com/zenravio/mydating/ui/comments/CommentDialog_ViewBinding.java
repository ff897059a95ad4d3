/*
 * Connects the CommentDialog layout to its fields and buttons. The constructor looks up the text
 * field and the emoji panel and attaches click handlers that call onClose and onPost; unbind
 * reverses all of it. Every lookup is required, so a layout missing one of these ids fails at bind
 * time, with the quoted description in the error message.
 */
package com.zenravio.mydating.ui.comments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;

public class CommentDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released, and a second unbind
   * then throws.
   */
  private CommentDialog target;

  private View btnCloseView;

  private View btnPostView;

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText_Lato_Hairline.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", EmojiLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    btnCloseView = view;
    // The debouncing listener filters out rapid repeated taps on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'onPost'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.llEmoji = null;

    // The button views are kept only so their listeners can be detached here, dropping the
    // handlers' references to the dialog.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
