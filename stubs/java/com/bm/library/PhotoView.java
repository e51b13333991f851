// Stand-in for bm PhotoView (not served here): an ImageView that, once enabled, zooms by pinch up to a max scale and pans while zoomed.
package com.bm.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix zoom = new Matrix();
    private final RectF bounds = new RectF();
    private float scale = 1f;
    private float maxScale = 2.5f;
    private boolean enabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector panDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on the zoom and pan gestures. */
    public void enable() {
        enabled = true;
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor())) / scale;
                    scale *= factor;
                    zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    fitInside();
                    return true;
                }
            });
            panDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    zoom.postTranslate(-dx, -dy);
                    fitInside();
                    return true;
                }
            });
        }
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** Keeps the zoomed view covering its own bounds, so no gap opens at an edge. */
    private void fitInside() {
        bounds.set(0, 0, getWidth(), getHeight());
        zoom.mapRect(bounds);
        float dx = bounds.left > 0 ? -bounds.left : bounds.right < getWidth() ? getWidth() - bounds.right : 0;
        float dy = bounds.top > 0 ? -bounds.top : bounds.bottom < getHeight() ? getHeight() - bounds.bottom : 0;
        zoom.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (scale > 1f) {
            // While zoomed the drag pans the photo instead of paging the parent.
            getParent().requestDisallowInterceptTouchEvent(true);
            panDetector.onTouchEvent(event);
            return true;
        }
        super.onTouchEvent(event);
        // Kept so the second finger of a pinch reaches the detector.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
