// Stand-in for the SlidingRootNav library's com.yarolegovich.slidingrootnav.SlidingRootNavLayout: holds the menu
// (child 0) under the content (child 1); an open menu moves the content aside by two thirds of the width. Unless
// the content stays clickable, a tap on the moved content closes the menu instead of reaching it.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private final boolean contentClickableWhenMenuOpened;
    private DrawerArrowDrawable toggle;
    private boolean menuOpened;

    SlidingRootNavLayout(Context context, boolean contentClickableWhenMenuOpened) {
        super(context);
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
    }

    void setToggle(DrawerArrowDrawable toggle) {
        this.toggle = toggle;
    }

    void toggleMenu() {
        if (menuOpened)
            closeMenu();
        else
            openMenu();
    }

    void openMenu() {
        menuOpened = true;
        getChildAt(0).setVisibility(View.VISIBLE);
        // Slides the content by two thirds of the width without scaling it, whereas the real
        // library uses its set drag distance and scales the content.
        getChildAt(1).animate().translationX(getWidth() * 2f / 3);
        if (toggle != null)
            toggle.setProgress(1f);
    }

    @Override
    public void closeMenu() {
        menuOpened = false;
        View menu = getChildAt(0);
        getChildAt(1).animate().translationX(0).withEndAction(() -> {
            if (!menuOpened)
                menu.setVisibility(View.INVISIBLE);
        });
        if (toggle != null)
            toggle.setProgress(0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuOpened)
            getChildAt(1).setTranslationX(getWidth() * 2f / 3);
    }

    private boolean onContent(MotionEvent event) {
        View content = getChildAt(1);
        return event.getX() >= content.getX() && event.getX() < content.getX() + content.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (menuOpened && !contentClickableWhenMenuOpened && onContent(event))
            return true;
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Here touches can only close the menu, whereas the real layout also follows drags to open or
     * close it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuOpened && !contentClickableWhenMenuOpened && onContent(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP)
                closeMenu();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
