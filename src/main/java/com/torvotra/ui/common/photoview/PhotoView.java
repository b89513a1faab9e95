/*
 * Image view that keeps its own Matrix and zoom value to zoom and pan a photo. Touches go first to
 * a ScaleGestureDetector and, while no pinch is in progress, to a GestureDetector for drags and
 * double taps. Each path ends in onScale or onDrag, which update drawMatrix and apply it with
 * setImageMatrix. The zoom is clamped to 1..3. At 1 the matrix is rebuilt to fit the drawable,
 * centred, in the padded area, so drags move only a zoomed photo.
 */
package com.torvotra.ui.common.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvotra.ui.common.photoview.gestures.OnGestureListener;

/**
 * Image view for looking at a photo: pinch to zoom (1x to 3x), drag to move a zoomed photo,
 * double tap to switch between fitted and 2x.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only has an effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoView.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives the distance as the previous minus the current position,
                // so the signs are flipped to move the photo with the finger.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1 the factor brings the zoom back to 1; at 1 it is 2, zooming to 2x around
                // the tapped point. Example: at zoom 2.5 the factor is 0.4.
                onScale((scale > MIN_SCALE ? MIN_SCALE : 2f) / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits only when not zoomed, so a layout pass leaves a zoomed matrix as it is.
        if (scale == MIN_SCALE) {
            fitToView();
            setImageMatrix(drawMatrix);
        }
    }

    private void fitToView() {
        drawMatrix.reset();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Maps the drawable's intrinsic size onto the view size minus padding. Without a
            // drawable, or with an unknown size, the matrix stays the identity.
            drawMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                            getHeight() - getPaddingTop() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        // Always consumes the event so both detectors see the whole gesture.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (scale <= MIN_SCALE) {
            return;
        }
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // No inertia: a fling leaves the photo where the drag ended.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Example: zoom 2.5 and pinch factor 1.5 give 3.75, clamped to 3. The applied factor is
        // then 3 / 2.5 = 1.2, so the matrix and the zoom value stay in step.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        scale = target;
        if (scale == MIN_SCALE) {
            // Reaching 1 rebuilds the fitted matrix instead of scaling, which also drops any drag
            // offset.
            fitToView();
        } else {
            drawMatrix.postScale(factor, factor, focusX, focusY);
        }
        setImageMatrix(drawMatrix);
    }

    /** The current zoom, 1 when the photo is not zoomed. */
    public float getScale() {
        return scale;
    }
}
