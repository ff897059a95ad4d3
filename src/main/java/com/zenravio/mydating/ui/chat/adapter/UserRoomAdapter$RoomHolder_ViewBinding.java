/*
 * Wires RoomHolder's view fields to the inflated row. The constructor looks up each id in the row
 * and casts the view to the field's declared type, and unbind sets those fields back to null. One
 * binding serves one holder and can be unbound only once.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserRoomAdapter$RoomHolder_ViewBinding implements Unbinder {
  private UserRoomAdapter.RoomHolder target;

  public UserRoomAdapter$RoomHolder_ViewBinding(UserRoomAdapter.RoomHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so item_room and
    // item_room_dark must both hold all five ids with these classes; the quoted text names the
    // field in that error.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", MyTextView_Lato_Light.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MyTextView_Lato_Light.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", MyTextView_Lato_Medium.class);
  }

  @Override
  public void unbind() {
    UserRoomAdapter.RoomHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
