// Stands in for the TouchImageView library (com.ortiz.touchview, not served): an ImageView that
// zooms its image by pinching and by double-tapping, and pans it while zoomed. d is the current
// zoom, 1 when the image fits the view.
package com.ortiz.touchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    /**
     * Fixed here; the library's minimum and maximum zoom default to 1 and 3 but can be changed
     * with setMinZoom and setMaxZoom.
     */
    public static final float MIN_ZOOM = 1f;
    public static final float MAX_ZOOM = 3f;

    /** The current zoom. */
    public float d = 1f;
    // The point of the image (in view coordinates at zoom 1) that the zoom is centred on.
    private float focusX;
    private float focusY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private View.OnTouchListener userTouchListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(d * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // The zoom jumps at once; the library animates a double-tap zoom.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms in fully, or back out when already zoomed.
                zoomTo(d == MIN_ZOOM ? MAX_ZOOM : MIN_ZOOM, e.getX(), e.getY());
                return true;
            }

            // There is no fling: the library keeps panning after a fast swipe, while this stub
            // stops when the finger lifts.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (d == MIN_ZOOM) {
                    return false;
                }
                focusX += distanceX / (d - 1);
                focusY += distanceY / (d - 1);
                applyZoom();
                return true;
            }
        });
        // The image's own handling comes first; the listener the app sets sees every event after.
        super.setOnTouchListener((view, event) -> {
            scaleDetector.onTouchEvent(event);
            if (!scaleDetector.isInProgress()) {
                gestureDetector.onTouchEvent(event);
            }
            if (userTouchListener != null) {
                userTouchListener.onTouch(view, event);
            }
            return true;
        });
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        userTouchListener = listener;
    }

    public boolean isZoomed() {
        return d != MIN_ZOOM;
    }

    public float getCurrentZoom() {
        return d;
    }

    public void resetZoom() {
        zoomTo(MIN_ZOOM, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms to the given zoom (kept within 1 and 3) around the given point of the view. */
    public void zoomTo(float zoom, float x, float y) {
        float clamped = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (clamped == MIN_ZOOM) {
            focusX = getWidth() / 2f;
            focusY = getHeight() / 2f;
        } else if (d == MIN_ZOOM) {
            focusX = x;
            focusY = y;
        }
        d = clamped;
        applyZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        d = MIN_ZOOM;
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    /** The image fitted into the view and centred, then zoomed by d around the focus. */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Matrix matrix = new Matrix();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float fit = Math.min(viewWidth / (float) drawable.getIntrinsicWidth(), viewHeight / (float) drawable.getIntrinsicHeight());
            matrix.postScale(fit, fit);
            matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * fit) / 2f,
                    (viewHeight - drawable.getIntrinsicHeight() * fit) / 2f);
        }
        if (d != MIN_ZOOM) {
            // Focus stays within the view so the image cannot be panned off screen.
            focusX = Math.max(0, Math.min(viewWidth, focusX));
            focusY = Math.max(0, Math.min(viewHeight, focusY));
            matrix.postScale(d, d, focusX, focusY);
        }
        setImageMatrix(matrix);
    }
}
