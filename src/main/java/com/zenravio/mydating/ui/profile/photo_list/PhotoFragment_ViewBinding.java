/*
 * Binds the photo fragment's upload button, grid and progress bar, and sends clicks on the button
 * to onUploadClicked through a debouncing listener. Unbind clears the three fields and removes the
 * click listener. A second unbind throws.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    private PhotoFragment target;

    /**
     * The button view is kept here so unbind can remove its listener after the fragment's field
     * has been nulled.
     */
    private View fabUploadView;

    public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so an error for a missing
        // view mentions both.
        view = Utils.findRequiredView(source, R.id.fabUpload, "field 'fabUpload' and method 'onUploadClicked'");
        target.fabUpload = Utils.castView(view, R.id.fabUpload, "field 'fabUpload'", FloatingActionButton.class);
        fabUploadView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, which
        // keeps one tap from starting two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClicked();
            }
        });
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
        target.pbBar = Utils.findRequiredViewAsType(source, R.id.pbBar, "field 'pbBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabUpload = null;
        target.rvPhoto = null;
        target.pbBar = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        fabUploadView.setOnClickListener(null);
        fabUploadView = null;
    }
}
