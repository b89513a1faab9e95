/*
 * Draws a translucent black shade over the four bands around a centre rectangle and outlines that
 * rectangle in white; until setCenterRect gives a rectangle nothing is drawn. Both setters store
 * their value and call postInvalidate, which may be called off the UI thread, so the next onDraw
 * picks up the change. The mask type is only stored here for callers to read back.
 */
package com.obdatro.imaster.trade.updateIdCard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview outside a centre rectangle and frames that rectangle, where the
 * ID card is to be placed. The mask type ("type_positive", "type_opposite") says which side.
 */
public class MaskView extends View {

    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect centerRect;
    private String maskType;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 150 of 255 (about 59% opaque) keeps the preview visible through the shade.
        shadePaint.setColor(Color.argb(150, 0, 0, 0));
        shadePaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    public void setCenterRect(Rect rect) {
        centerRect = rect;
        postInvalidate();
    }

    public Rect getCenterRect() {
        return centerRect;
    }

    public void setMaskType(String type) {
        maskType = type;
        postInvalidate();
    }

    public String getMaskType() {
        return maskType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before a rectangle is set the view stays fully transparent.
        if (centerRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width and the side bands only the rectangle's
        // height, so the four never overlap and the corners are not shaded twice. Example: in a
        // 1080x1920 view with rect (90,600,990,1170) the bands are y 0-600, y 1170-1920, then x
        // 0-90 and x 990-1080 between y 600 and 1170.
        canvas.drawRect(0, 0, w, centerRect.top, shadePaint);
        canvas.drawRect(0, centerRect.bottom, w, h, shadePaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, shadePaint);
        canvas.drawRect(centerRect.right, centerRect.top, w, centerRect.bottom, shadePaint);
        // The stroke is centred on the edge, so half of its 4px falls inside the clear area.
        canvas.drawRect(centerRect, framePaint);
    }
}
