/*
 * Binds a user row for UserAdapter.UserHolder. The constructor looks up the image, name, age,
 * distance, address and block views by id and type and stores them in the holder's fields. It also
 * routes taps on the block view to onBlock through a debouncing listener. unbind clears the fields
 * and that listener so the holder stops referencing the row's views.
 */
package com.zenravio.mydating.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {
  private UserAdapter.UserHolder target;

  private View tvBlockView;

  /**
   * Both the light and the dark row layouts are bound through this constructor, so each must
   * contain every id looked up here with a matching view type; a missing view or a wrong type
   * makes ButterKnife throw.
   */
  public UserAdapter$UserHolder_ViewBinding(final UserAdapter.UserHolder target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", MyTextView_Lato_Light.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", MyTextView_Lato_Light.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", MyTextView_Lato_Light.class);
    view = Utils.findRequiredView(source, R.id.tvBlock, "field 'tvBlock' and method 'onBlock'");
    target.tvBlock = Utils.castView(view, R.id.tvBlock, "field 'tvBlock'", MyTextView_Lato_Light.class);
    tvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlock();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the remaining lines can still clear the
    // holder.
    UserAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvDistance = null;
    target.tvAdress = null;
    target.tvBlock = null;

    tvBlockView.setOnClickListener(null);
    tvBlockView = null;
  }
}
