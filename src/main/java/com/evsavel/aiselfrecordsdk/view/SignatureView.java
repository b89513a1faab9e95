/*
 * A signature pad that keeps finished strokes in an offscreen bitmap the size of the view. The
 * stroke in progress is held in a Path and drawn on top until the finger lifts; it is then painted
 * into the bitmap and the path is reset. Only a move marks the pad as signed, so a bare tap does
 * not count.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Signature pad: draws the finger's strokes; getBitmap gives the signature (null until signed). */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Set only by ACTION_MOVE and cleared only by clear().
     */
    private boolean signed;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10f);
    }

    public void setStroke(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize makes a new bitmap and copies the old one in at the top-left, so strokes
        // survive; a smaller view crops them.
        if (w > 0 && h > 0) {
            Bitmap old = bitmap;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            if (old != null) bitmapCanvas.drawBitmap(old, 0, 0, null);
            // The stroke in progress, if any, is drawn into the new bitmap as well.
            bitmapCanvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts a fresh subpath; the path is empty again after every up, so
                // earlier strokes live only in the bitmap.
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Before the first onSizeChanged there is no canvas, so a stroke lifted then is
                // lost when the path resets.
                if (bitmapCanvas != null) bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true consumes ACTION_DOWN, which is needed for the move and up events to
        // arrive.
        return true;
    }

    /** The signature drawn so far, or null when nothing has been drawn. */
    public Bitmap getBitmap() {
        // This returns the live bitmap, so later strokes or clear() change what a caller already
        // holds.
        return signed ? bitmap : null;
    }

    public void clear() {
        path.reset();
        signed = false;
        // Erasing to transparent keeps the bitmap and its canvas for reuse instead of allocating
        // new ones.
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }
}
