/*
 * Connects an OtherImageHolder to its item layout. The constructor looks up the picture, avatar
 * and name views, checks their types and stores them on the holder. A click on the picture calls
 * onPicture, while clicks on the avatar or the name both call userClick. Each of the three
 * clickable views is kept in its own field, and unbind first nulls the holder's fields and then
 * detaches and drops those listeners.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapter$OtherImageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.OtherImageHolder target;

  private View view7f090157;

  private View view7f09015e;

  private View view7f090288;

  @UiThread
  public MessageAdapter$OtherImageHolder_ViewBinding(final MessageAdapter.OtherImageHolder target, View source) {
    this.target = target;

    View view;
    // This description string appears in the failure raised when the layout has no such id. It
    // names both the field and the click method bound to that view.
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'onPicture'");
    target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture();
      }
    });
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
    MessageAdapter.OtherImageHolder target = this.target;
    // Guards against a second unbind: target is nulled before anything else is cleared, so a
    // repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ivAvatar = null;
    target.tvName = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
