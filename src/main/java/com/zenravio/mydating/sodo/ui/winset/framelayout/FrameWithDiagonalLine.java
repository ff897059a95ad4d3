/*
 * Frame layout that draws a thin grey diagonal from its top-left to its bottom-right corner. Each
 * constructor runs init to prepare the paint and enable drawing, and onDraw adds the line on every
 * redraw.
 */
package com.zenravio.mydating.sodo.ui.winset.framelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameWithDiagonalLine extends FrameLayout {

    private Paint paint;

    public FrameWithDiagonalLine(Context context) {
        super(context);
        init();
    }

    public FrameWithDiagonalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameWithDiagonalLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#d5d5da"));
        // A layout without a background skips onDraw unless told otherwise
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the background, and children are drawn later by the framework, so they cover
        // the line. The line follows the view's current size.
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
    }
}
