/*
 * Image view that shows its image cropped to a circle. It draws the image into an offscreen layer,
 * erases everything outside a centred circle with DST_OUT, and then restores the layer so only the
 * circular part is composited.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SimpleCircleView extends AppCompatImageView {
    private Paint paint;
    public SimpleCircleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (paint!=null) return;
        paint=new Paint();
    }

    public SimpleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer confines DST_OUT to the image's own pixels, so whatever the parent
        // drew behind the view is not erased.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        //clip Circle
        Path rectfPath = new Path();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        rectfPath.addRect(rectF, Path.Direction.CCW);
        Path circlePath = new Path();
        // The radius is half the height, so the circle fills the view only when it is square; in a
        // 200x100 view the circle has radius 50 and both sides are cleared.
        circlePath.addCircle(getWidth() / 2F, getHeight() / 2F, getHeight() / 2F, Path.Direction.CCW);
        // DIFFERENCE leaves the rectangle minus the circle, which is exactly the area to erase.
        rectfPath.op(circlePath, Path.Op.DIFFERENCE);
        super.onDraw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawPath(rectfPath, paint);
        // The xfermode is cleared because the same paint is passed to saveLayer on the next draw.
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }
}
