/*
 * Draws an optional bitmap scaled to fill its bounds while visible, and during layout takes the
 * bitmap's own size when no positive size is set.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public class CurveImageButton extends CurveView {

    public Bitmap bitmap; //提供的图片
    public RectF dstRect;

    public CurveImageButton() {

    }

    public CurveImageButton(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
        if (visibility == View.VISIBLE) {
            canvas.save();
            canvas.translate(left, top);
            if (bitmap != null) {
                // Scales the bitmap to the full width and height; the rectangle starts at 0
                // because the canvas is already translated to left and top.
                updateRect(0, 0, width, height);
                canvas.drawBitmap(bitmap, null, dstRect, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public void layout(int topOfCanvas, int leftOfCanvas) {
        super.layout(topOfCanvas, leftOfCanvas);
        if (visibility != 4) { // 非 INVISIBLE 时
            // A positive width and height are kept; if either is zero or less, both are replaced
            // by the bitmap's size.
            if (bitmap != null && (width <= 0 || height <= 0)) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
        }
    }

    public final void updateRect(float left, float top, float right,
                   float bottom) {
        if(dstRect == null) {
            dstRect = new RectF();
        }

        dstRect.set(left, top, right, bottom);
    }

    public int getViewWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
