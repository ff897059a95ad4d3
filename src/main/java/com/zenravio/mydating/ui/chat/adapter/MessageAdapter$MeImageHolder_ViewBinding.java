/*
 * Connects a MeImageHolder to its item layout. The constructor looks up ivPicture, checks that it
 * is a RoundedImageView, stores it on the holder and gives it a debounced click listener that
 * calls onPicture. The same view is kept in view7f090157 so that unbind can remove that listener
 * after it clears the holder's field.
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

public class MessageAdapter$MeImageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MeImageHolder target;

  private View view7f090157;

  @UiThread
  public MessageAdapter$MeImageHolder_ViewBinding(final MessageAdapter.MeImageHolder target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, ButterKnife fails with this description. castView
    // fails the same way when the view is not a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'onPicture'");
    target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MeImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
