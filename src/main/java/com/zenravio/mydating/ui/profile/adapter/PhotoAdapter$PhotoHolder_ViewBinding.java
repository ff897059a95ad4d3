/*
 * Binds PhotoAdapter's photo holder: it finds ivPhoto in the item view, casts it to
 * RoundedImageView and sends debounced clicks to onPhotoClick. unbind clears the field and the
 * listener, and throws if it is called a second time.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;

public class PhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.PhotoHolder target;

  /**
   * Kept so unbind can detach the listener, which captures the holder.
   */
  private View ivPhotoView;

  public PhotoAdapter$PhotoHolder_ViewBinding(final PhotoAdapter.PhotoHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", RoundedImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAdapter.PhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
