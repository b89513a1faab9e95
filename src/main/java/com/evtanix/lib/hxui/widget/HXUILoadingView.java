/*
 * Draws a ring of spokes whose alpha rises from faint to full around the circle, and turns the
 * whole ring by one spoke per tick. A posted Runnable advances step and repaints, reposting itself
 * only while animating is true. updateAnimation starts or stops the Runnable from window
 * attachment and visibility, and detaching always stops it.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning loading mark: 12 short spokes, fading round the circle, turned one step every 80 ms
 * while the view is shown.
 */
public class HXUILoadingView extends View {

    private static final int LINE_COUNT = 12;
    private static final long FRAME_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int color = Color.GRAY;
    private int step;
    private boolean animating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // step cycles through 0 to 11, so after 12 ticks the ring is back where it started.
            step = (step + 1) % LINE_COUNT;
            invalidate();
            if (animating) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public HXUILoadingView(Context context) {
        this(context, null);
    }

    public HXUILoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default size is 32dp; at density 2.0 that comes to 64px.
        size = Math.round(32 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setSize(int sizePx) {
        size = sizePx;
        requestLayout();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size under AT_MOST unless the parent offers less, and takes
        // an EXACTLY size as given.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        // Stroke width scales with the view: a radius of 32px gives spokes about 5.33px wide, each
        // drawn from half to nine tenths of the radius.
        paint.setStrokeWidth(radius / 6f);
        canvas.save();
        canvas.translate(w / 2f, h / 2f);
        canvas.rotate(step * (360f / LINE_COUNT));
        for (int i = 0; i < LINE_COUNT; i++) {
            // Spoke i gets alpha 255*(i+1)/12 in integer division: 21 for the first spoke, 255 for
            // the last.
            int alpha = 255 * (i + 1) / LINE_COUNT;
            paint.setColor(color);
            paint.setAlpha(alpha);
            canvas.drawLine(0, -radius * 0.5f, 0, -radius * 0.9f, paint);
            canvas.rotate(360f / LINE_COUNT);
        }
        canvas.restore();
    }

    private void updateAnimation() {
        // The animating flag makes repeated calls harmless, so the tick is never posted twice and
        // a stopped view is not stopped again.
        boolean shouldRun = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (shouldRun && !animating) {
            animating = true;
            postDelayed(tick, FRAME_MS);
        } else if (!shouldRun && animating) {
            animating = false;
            removeCallbacks(tick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops whatever the visibility is. Attaching again restarts the tick through
        // onAttachedToWindow.
        animating = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }
}
