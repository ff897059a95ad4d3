/*
 * Wires the back arrow of SearchActivity: the constructor looks up the required ivBack view and
 * attaches a debouncing click listener that calls onBack, and unbind detaches that listener and
 * drops both references.
 */
package com.zenravio.mydating.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View ivBack;

    /**
     * Uses the window's decor view as the root, so ivBack can only be found once the content view
     * has been set.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
