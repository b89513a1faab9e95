/*
 * Draws a rounded track and a thumb of fixed width whose left edge slides from the track's start
 * to its end as an attached RecyclerView scrolls horizontally. The scroll listener turns the
 * list's offset into a fraction of its scrollable range and redraws. notifyDataSetChanged only
 * shows or hides the view.
 */
package com.obdatro.imaster.quotation.quicklink.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Short scroll bar under a freely scrolling horizontal grid: a track with a thumb whose position
 * follows how far the grid is scrolled.
 */
public class ProgressIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private int trackColor = 0xFFCCCCCC;
    private int thumbColor = 0xFF333333;
    private int thumbWidth = 36;
    private int scrollBarWidth = 120;
    private int scrollBarHeight = 9;
    /** 0 at the start, 1 at the end of the grid. */
    private float progress;

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) { this.radius = radius; invalidate(); }
    public void setTrackColor(int color) { trackColor = color; invalidate(); }
    public void setThumbColor(int color) { thumbColor = color; invalidate(); }
    public void setThumbWidth(int width) { thumbWidth = width; invalidate(); }
    public void setScrollBarWidth(int width) { scrollBarWidth = width; requestLayout(); }
    public void setScrollBarHeight(int height) { scrollBarHeight = height; requestLayout(); }

    public float getProgress() {
        return progress;
    }

    /** Shows the bar only when the grid has more than fits on one page. */
    public void notifyDataSetChanged(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void attachToRecyclerView(@NonNull RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView r, int dx, int dy) {
                // The scrollable range is the total content width minus the visible part, so a
                // list that fits entirely gives 0 or less and progress stays 0.
                int range = r.computeHorizontalScrollRange() - r.computeHorizontalScrollExtent();
                // Example: a range of 2000 and an offset of 500 give progress 0.25; the clamp
                // keeps the value within 0..1.
                progress = range <= 0 ? 0f : Math.max(0f, Math.min(1f, r.computeHorizontalScrollOffset() / (float) range));
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for scrollBarWidth by scrollBarHeight, which resolveSize may shrink to the parent's
        // limits; padding is not added.
        setMeasuredDimension(resolveSize(scrollBarWidth, widthMeasureSpec), resolveSize(scrollBarHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(trackColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb is never wider than the track, so left stays at or above 0.
        int thumb = Math.min(thumbWidth, width);
        // Example: a track of 120, a thumb of 36 and progress 0.5 put the thumb's left edge at 42.
        float left = (width - thumb) * progress;
        paint.setColor(thumbColor);
        rect.set(left, 0, left + thumb, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
