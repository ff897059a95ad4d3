/*
 * Binds PhotoProfileAdapter's holder by finding ivPhoto in the item view and casting it to
 * ImageView, with no click handling. unbind clears that field and throws if the binding was
 * already cleared.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class PhotoProfileAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private PhotoProfileAdapter.PhotoHolder target;

  public PhotoProfileAdapter$PhotoHolder_ViewBinding(PhotoProfileAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoProfileAdapter.PhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw.
    this.target = null;

    target.ivPhoto = null;
  }
}
