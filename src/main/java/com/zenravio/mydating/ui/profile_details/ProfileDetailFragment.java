/*
 * Fragment built on the shared base class whose layout resource id is 0 and whose view-created
 * hook does nothing.
 */
package com.zenravio.mydating.ui.profile_details;

import com.zenravio.mydating.base.BaseFragment;

public class ProfileDetailFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onViewCreated() {

    }
}
