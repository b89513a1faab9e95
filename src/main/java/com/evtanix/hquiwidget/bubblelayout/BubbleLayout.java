package com.evtanix.hquiwidget.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container drawn as a speech bubble: a rounded box with a small triangle arrow on its top edge
 * pointing at the guided view. The arrow's space is kept free through the top padding.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int bubbleColor = Color.parseColor("#CC000000");
    private float cornerRadius;
    private float arrowWidth;
    private float arrowHeight;
    /** Arrow centre from the left edge, px; negative centres it. */
    private float arrowPosition = -1f;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 6 * density;
        arrowWidth = 12 * density;
        arrowHeight = 6 * density;
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w > 0 && h > arrowHeight) {
            paint.setColor(bubbleColor);
            box.set(0, arrowHeight, w, h);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
            float center = arrowPosition < 0 ? w / 2f
                    : Math.max(arrowWidth / 2f, Math.min(arrowPosition, w - arrowWidth / 2f));
            path.reset();
            path.moveTo(center - arrowWidth / 2f, arrowHeight);
            path.lineTo(center, 0);
            path.lineTo(center + arrowWidth / 2f, arrowHeight);
            path.close();
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }
}
