/*
 * Draws one rounded rectangle per page in a row and, once attached to a RecyclerView, keeps the
 * highlighted dot in step with the list's horizontal scroll offset. On every scroll the listener
 * takes the page as the offset divided by the list's inner width. When scrolling stops, it
 * smooth-scrolls the list to the nearest whole multiple of that width. notifyDataSetChanged sets
 * the page count, hides the view for fewer than two pages and clamps the current page into range.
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
 * Row of page dots under a paged horizontal grid: one dot a page, the current page's dot in the
 * selected color (and size when scaling is on). Attached to the grid, it also snaps the grid to
 * whole pages when a fling or drag ends.
 */
public class PageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Number of dots; never negative, since setCount clamps it at 0.
     */
    private int count;
    /**
     * Index of the highlighted dot, kept in 0..count-1, or 0 when count is 0.
     */
    private int current;
    private int normalColor = 0xFFCCCCCC;
    private int selectedColor = 0xFF333333;
    /**
     * When true, the current dot is drawn with selectedWidth and selectedHeight instead of the
     * normal size.
     */
    private boolean openIndicatorScale;
    private int indicatorWidth = 15;
    private int indicatorHeight = 15;
    private int selectedWidth = 15;
    private int selectedHeight = 15;
    private int space = 18;
    private int radius = 8;
    /**
     * Null until attachToRecyclerView, so notifyDataSetChanged only rereads the page after
     * attaching.
     */
    private RecyclerView recyclerView;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // Example: current 4 and a new count of 3 moves current to 2.
        if (current >= this.count) current = Math.max(0, this.count - 1);
        setVisibility(this.count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public void setNormalColor(int color) { normalColor = color; invalidate(); }
    public void setSelectedColor(int color) { selectedColor = color; invalidate(); }
    public void setOpenIndicatorScale(boolean open) { openIndicatorScale = open; requestLayout(); }
    public void setIndicatorSize(int width, int height) { indicatorWidth = width; indicatorHeight = height; requestLayout(); }
    public void setIndicatorSelectedSize(int width, int height) { selectedWidth = width; selectedHeight = height; requestLayout(); }
    public void setSpace(int space) { this.space = space; requestLayout(); }
    public void setIndicatorRadius(int radius) { this.radius = radius; invalidate(); }

    /** The number of pages changed (new data). */
    public void notifyDataSetChanged(int pageCount) {
        setCount(pageCount);
        if (recyclerView != null) updateCurrent();
    }

    public void attachToRecyclerView(@NonNull RecyclerView rv) {
        recyclerView = rv;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView r, int dx, int dy) {
                updateCurrent();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView r, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) snapToPage(r);
            }
        });
    }

    /**
     * One page is taken to be the list's width less its left and right padding.
     */
    private int pageWidth(RecyclerView r) {
        return r.getWidth() - r.getPaddingLeft() - r.getPaddingRight();
    }

    private void updateCurrent() {
        int width = pageWidth(recyclerView);
        if (width <= 0 || count == 0) return;
        // Example: width 1000 and offset 1600 give round(1.6) = 2, which is then clamped to the
        // last page.
        int page = Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
        page = Math.max(0, Math.min(count - 1, page));
        if (page != current) {
            current = page;
            invalidate();
        }
    }

    private void snapToPage(RecyclerView r) {
        int width = pageWidth(r);
        if (width <= 0) return;
        int offset = r.computeHorizontalScrollOffset();
        // Rounds to the nearest page boundary. With width 1000, offset 1450 snaps back by 450 to
        // 1000, and offset 1500 goes forward to 2000.
        int target = Math.round(offset / (float) width) * width;
        // When the list is already aligned no scroll starts, so the idle state that ends a snap
        // scroll does not start another one.
        if (target != offset) r.smoothScrollBy(target - offset, 0);
    }

    private int dotWidth(int i) {
        return openIndicatorScale && i == current ? selectedWidth : indicatorWidth;
    }

    private int dotHeight(int i) {
        return openIndicatorScale && i == current ? selectedHeight : indicatorHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < count; i++) width += dotWidth(i);
        // Example: 3 dots of 15 with space 18 and scaling off give 3*15 + 2*18 = 81, plus padding.
        if (count > 1) width += space * (count - 1);
        // Takes the larger of the two dot heights so a taller selected dot fits. With scaling off,
        // both operands are indicatorHeight.
        int height = Math.max(indicatorHeight, openIndicatorScale ? selectedHeight : indicatorHeight);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            int w = dotWidth(i);
            int h = dotHeight(i);
            paint.setColor(i == current ? selectedColor : normalColor);
            rect.set(x, centerY - h / 2f, x + w, centerY + h / 2f);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Each dot advances x by its own width, so a wider selected dot pushes the following
            // dots to the right.
            x += w + space;
        }
    }
}
