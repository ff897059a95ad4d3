/*
 * Binds the photo viewer's pager and thumbnail strip, and wires the save and back views to
 * onSaveClick and onBack through debouncing click listeners. The one-argument constructor searches
 * the activity's whole window. Unbind nulls the bound fields, detaches both listeners, and throws
 * if called a second time.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class PhotoViewerActivity_ViewBinding implements Unbinder {
    private PhotoViewerActivity target;

    private View tvSaveView;
    private View ivBackView;

    public PhotoViewerActivity_ViewBinding(PhotoViewerActivity target) {
        // The window's decor view is the search root for every id, so all views must belong to the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewerActivity_ViewBinding(final PhotoViewerActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
        // The save and back views are not stored on the activity, so they are kept here only so
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        ivBackView = view;
        // Back uses a debouncing listener too, so a quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rvPhotos = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
