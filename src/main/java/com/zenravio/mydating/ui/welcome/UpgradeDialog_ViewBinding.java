/*
 * Wires the upgrade button in the dialog's view to the dialog's onUpgrade method, and removes that
 * listener again on unbind.
 */
package com.zenravio.mydating.ui.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
    private UpgradeDialog target;

    /**
     * Kept so that unbind can detach the click listener from the same button.
     */
    private View btnUpgradeView;

    public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnUpgrade, "method 'onUpgrade'");
        btnUpgradeView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not run onUpgrade twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpgrade();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnUpgradeView.setOnClickListener(null);
        btnUpgradeView = null;
    }
}
