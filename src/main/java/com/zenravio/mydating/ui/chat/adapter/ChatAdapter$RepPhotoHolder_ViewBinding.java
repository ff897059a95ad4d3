/*
 * Binds the picture view of a photo row from a user other than me and routes its clicks to the
 * holder's onPicture, while the parent binds the time label. The clicked view is kept in a field
 * so that unbind can detach the listener after the holder's own field is nulled.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;

public class ChatAdapter$RepPhotoHolder_ViewBinding extends ChatAdapter$ChatHolder_ViewBinding {
  private ChatAdapter.RepPhotoHolder target;

  /**
   * Kept only so that unbind can still reach the view and remove its listener.
   */
  private View ivPictureView;

  public ChatAdapter$RepPhotoHolder_ViewBinding(final ChatAdapter.RepPhotoHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'onPicture'");
    target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
    ivPictureView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap does
    // not start the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture();
      }
    });
  }

  @Override
  public void unbind() {
    ChatAdapter.RepPhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;

    // Removing the listener drops the anonymous class, which captures the holder, so the view
    // stops referencing it.
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;

    super.unbind();
  }
}
