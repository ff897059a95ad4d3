/*
 * Binds the three views of a user-detail row holder by looking each one up by id in the row view
 * and casting it to the field's type, and clears them again on unbind. The constructor must run
 * before the holder's fields are read. Unbind works only once, because a second call finds the
 * target already cleared and throws.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class UserDetailAdapter$UserDetailHolder_ViewBinding implements Unbinder {
    private UserDetailAdapter.UserDetailHolder target;

    public UserDetailAdapter$UserDetailHolder_ViewBinding(UserDetailAdapter.UserDetailHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MyTextView_Lato_Medium.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", MyTextView_Lato_Light.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserDetailAdapter.UserDetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValue = null;
        target.ivIcon = null;
    }
}
