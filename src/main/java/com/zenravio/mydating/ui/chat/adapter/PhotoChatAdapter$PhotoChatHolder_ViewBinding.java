/*
 * Connects a PhotoChatHolder to its layout. The constructor looks up ivPhoto, checks that it is an
 * ImageView, stores it on the holder and adds a debounced click listener that forwards taps to
 * onPhotoClick. The same view is kept in view7f090156 so that unbind can remove that listener.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class PhotoChatAdapter$PhotoChatHolder_ViewBinding implements Unbinder {
  private PhotoChatAdapter.PhotoChatHolder target;

  private View view7f090156;

  @UiThread
  public PhotoChatAdapter$PhotoChatHolder_ViewBinding(final PhotoChatAdapter.PhotoChatHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChatAdapter.PhotoChatHolder target = this.target;
    // A repeat unbind throws here, because the first call nulled target before it released the
    // view field and its listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
