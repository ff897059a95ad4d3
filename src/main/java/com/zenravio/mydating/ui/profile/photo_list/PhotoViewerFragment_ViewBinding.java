/*
 * Sets the PhotoView field of a PhotoViewerFragment from an inflated view tree and clears it again
 * in unbind. unbind can run only once per binding, because a second call throws.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenravio.mydating.R;

public class PhotoViewerFragment_ViewBinding implements Unbinder {
  private PhotoViewerFragment target;

  public PhotoViewerFragment_ViewBinding(PhotoViewerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no photo_view or it is not a PhotoView, so
    // a layout mismatch shows up at bind time.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotoViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
