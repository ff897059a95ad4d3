/*
 * A RecyclerView that takes over a touch gesture from its children only when the finger moves
 * clearly more sideways than up or down. Otherwise the children keep the events.
 */
package com.zenravio.mydating.sodo.ui.winset.excelpanel;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExcelMajorRecyclerView extends RecyclerView {
    public static final int DRAG_THRESHOLD_DP = 5;
    private int lastX;
    private int lastY;

    public ExcelMajorRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean deal = true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // The down event is also fed to this view's own touch handling, so it has the
                // start position if a later move is intercepted, while returning false leaves the
                // gesture with the children.
                onTouchEvent(event);
                deal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercept only when the drag is clearly more horizontal than vertical
                deal = Math.abs(x - lastX) - UtilsExcelPanel.dp2px(DRAG_THRESHOLD_DP, getContext()) > Math.abs(y - lastY);
                break;
            case MotionEvent.ACTION_UP:
                deal = false;
                break;
            default:
                deal = super.onInterceptTouchEvent(event);
                break;
        }
        // The last position is updated on every event, so each move is measured against the
        // previous event, not against the down point.
        this.lastX = x;
        this.lastY = y;
        return deal;
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return super.onInterceptHoverEvent(event);

    }
}
