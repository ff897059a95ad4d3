// Stand-in for the PhotoView library's com.github.chrisbanes.photoview.PhotoView (no registry serves it): an
// ImageView that zooms (1x to 4x) with a pinch or a double tap and, zoomed in, pans with a drag.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScaleX() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() <= 1f)
                    return false;
                panTo(getTranslationX() - distanceX, getTranslationY() - distanceY);
                return true;
            }
        });
    }

    private void zoomTo(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        panTo(getTranslationX(), getTranslationY());
    }

    // Keeps the zoomed image over the whole view: it moves at most by the part that sticks out.
    private void panTo(float x, float y) {
        float maxX = getWidth() * (getScaleX() - 1f) / 2;
        float maxY = getHeight() * (getScaleY() - 1f) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
