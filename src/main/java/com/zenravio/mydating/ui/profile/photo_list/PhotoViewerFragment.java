/*
 * Shows one photo full size in a zoomable PhotoView. Once the view is bound it loads the photo
 * through ImageUtils from the URL passed under the URL argument key.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import butterknife.BindView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.utils.ImageUtils;

public class PhotoViewerFragment extends BaseFragment {
    public static final String URL="url";
    @BindView(R.id.photo_view)
    com.github.chrisbanes.photoview.PhotoView photoView;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_photo_viewer;
    }

    @Override
    protected void onViewCreated() {
        // Arguments holding the URL must be set before the fragment's view is created.
        ImageUtils.showOriginImage(getArguments().getString(URL),getContext(),photoView);
    }

}
