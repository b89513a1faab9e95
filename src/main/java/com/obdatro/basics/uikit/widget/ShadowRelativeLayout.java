/*
 * Draws a rounded card with a blurred shadow behind the children in onDraw. The card is inset on
 * every side by shadowWidth, which is also the blur radius, so the shadow fits inside the view's
 * bounds. The setters change a field, rebuild the paint and redraw.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout drawn on a rounded white card with a soft shadow around it; the padding keeps
 * the children clear of the shadow.
 */
public class ShadowRelativeLayout extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float shadowWidth;
    private float cornerRadius;
    /**
     * These colours are the defaults until the setters change them.
     */
    private int shadowColor = 0x22000000;
    private int cardColor = 0xFFFFFFFF;

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // For example, at density 2 the shadow is 8px and the corner radius 12px.
        shadowWidth = 4 * density;
        cornerRadius = 6 * density;
        // A ViewGroup skips onDraw unless this flag is cleared, and without it no card is drawn.
        setWillNotDraw(false);
        // A shadow layer on shapes is not drawn by the hardware pipeline on older Android
        // versions, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePaint();
    }

    private void updatePaint() {
        paint.setColor(cardColor);
        paint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updatePaint();
        invalidate();
    }

    /**
     * This changes both the blur radius and the card's inset.
     */
    public void setShadowWidth(float width) {
        shadowWidth = width;
        updatePaint();
        invalidate();
    }

    public void setCardColor(int color) {
        cardColor = color;
        updatePaint();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200x100 view with an 8px shadow gets the card rectangle (8, 8, 192, 92).
        rect.set(shadowWidth, shadowWidth, getWidth() - shadowWidth, getHeight() - shadowWidth);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
