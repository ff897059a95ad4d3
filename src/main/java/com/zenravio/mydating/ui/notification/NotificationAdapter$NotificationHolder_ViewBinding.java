/*
 * Fills a notification row holder's avatar and three text views from the row view; unbind nulls
 * them once and throws if called again. No click listener is set here, since the holder sets its
 * own item click listener.
 */
package com.zenravio.mydating.ui.notification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationHolder target;

  /**
   * source is the row view the holder passes to ButterKnife.bind; each lookup fails if an id is
   * absent or has another type.
   */
  public NotificationAdapter$NotificationHolder_ViewBinding(NotificationAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvUnMsg = Utils.findRequiredViewAsType(source, R.id.tvUnMsg, "field 'tvUnMsg'", MyTextView_Lato_Medium.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", MyTextView_Lato_Light.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MyTextView_Lato_Light.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUnMsg = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
