/*
 * Connects the four text views and four icons of a UserProfileDetailsFragment to the inflated
 * layout, and clears them in unbind. Every lookup is required, so a layout that lacks any of these
 * ids, or holds a view of another type, fails during binding. unbind nulls its fragment reference
 * first, so a second call throws instead of quietly repeating.
 */
package com.zenravio.mydating.ui.profile.users_details;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class UserProfileDetailsFragment_ViewBinding implements Unbinder {
  private UserProfileDetailsFragment target;

  public UserProfileDetailsFragment_ViewBinding(UserProfileDetailsFragment target, View source) {
    this.target = target;

    // The quoted field names are used only to name the field in the failure message.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", MyTextView_Lato_Medium.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", MyTextView_Lato_Medium.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tvEdu, "field 'tvEdu'", MyTextView_Lato_Medium.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", MyTextView_Lato_Medium.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.ivBirthday, "field 'ivBirthday'", ImageView.class);
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.ivJob, "field 'ivJob'", ImageView.class);
    target.ivEdu = Utils.findRequiredViewAsType(source, R.id.ivEdu, "field 'ivEdu'", ImageView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.ivHeight, "field 'ivHeight'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserProfileDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of the layout it was bound
    // to.
    target.tvBirthday = null;
    target.tvJob = null;
    target.tvEdu = null;
    target.tvHeight = null;
    target.ivBirthday = null;
    target.ivJob = null;
    target.ivEdu = null;
    target.ivHeight = null;
  }
}
