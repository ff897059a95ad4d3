// Stand-in for the SlidingRootNav library's com.yarolegovich.slidingrootnav.SlidingRootNavBuilder: inject() puts
// the menu layout under the activity's content view and makes the toolbar's navigation icon open and close it.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class SlidingRootNavBuilder {
    private final Activity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean menuOpened) {
        this.menuOpened = menuOpened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean contentClickableWhenMenuOpened) {
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int menuLayoutRes) {
        this.menuLayoutRes = menuLayoutRes;
        return this;
    }

    /**
     * Moves the content view's first child into a new layout, over the menu. Unlike the real
     * builder, this one has no settings for drag distance, scaling or saved state.
     */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View root = contentParent.getChildAt(0);
        contentParent.removeView(root);
        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, contentClickableWhenMenuOpened);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.addView(menu);
        layout.addView(root);
        contentParent.addView(layout);
        if (toolbar != null) {
            DrawerArrowDrawable toggle = new DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(toggle);
            toolbar.setNavigationOnClickListener(v -> layout.toggleMenu());
            layout.setToggle(toggle);
        }
        if (menuOpened)
            layout.openMenu();
        else
            layout.closeMenu();
        return layout;
    }
}
