/*
 * Reserves a strip after each RecyclerView item and paints it with a ColorDrawable. getItemOffsets
 * adds dividerSize pixels below each item in VERTICAL orientation, or to its right in HORIZONTAL.
 * onDraw then fills that strip. VERTICAL lists go through drawHorizontal, which draws horizontal
 * bars at each child's bottom edge. HORIZONTAL lists go through drawVertical, which draws vertical
 * bars at each child's right edge. The setters only store values, and nothing in this class
 * requests a relayout or redraw.
 */
package com.evtanix.android.component.fenshitab.fund.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws solid color dividers between RecyclerView items, optionally skipping leading items and the last item.
 */
public class FundListCommonDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    /**
     * Replaced wholesale by setDividerColor; both draw methods set its bounds and then paint
     * through it.
     */
    public Drawable divider;
    /**
     * Thickness in pixels of both the reserved strip and the painted bar; the constructors raise
     * zero or negative sizes to 1, so 0 becomes 1.
     */
    public int dividerSize;
    /**
     * Inset applied to both ends of horizontal bars in drawHorizontal; it stays 0 unless the
     * four-argument constructor sets it.
     */
    public int dividerPadding;
    public int orientation = VERTICAL;
    /**
     * Scratch rectangle reused for every child while drawing; it receives each child's decorated
     * bounds, which include the offsets from getItemOffsets.
     */
    public final Rect bounds = new Rect();
    /**
     * When false, the last adapter item gets no offset and drawHorizontal leaves out the last
     * attached child.
     */
    public boolean drawLast = true;
    /**
     * Items whose adapter position is below this count get no offset, and drawHorizontal does not
     * draw for them.
     */
    public int skipCount;

    public FundListCommonDivider(int orientation,int dividerSize,int color) {
        if (dividerSize <= 0) {
            this.dividerSize = 1;
        } else {
            this.dividerSize = dividerSize;
        }
        this.orientation = orientation;
        divider = new ColorDrawable(color);
    }

    /**
     * Keeps the default VERTICAL orientation and zero padding.
     */
    public FundListCommonDivider(int dividerSize, int color) {
        if (dividerSize <= 0) {
            this.dividerSize = 1;
        } else {
            this.dividerSize = dividerSize;
        }
        divider = new ColorDrawable(color);
    }

    public FundListCommonDivider(int orientation, int dividerSize, int color, int dividerPadding) {
        if (dividerSize <= 0) {
            this.dividerSize = 1;
        } else {
            this.dividerSize = dividerSize;
        }
        this.orientation = orientation;
        this.dividerPadding = dividerPadding;
        divider = new ColorDrawable(color);
    }

    public void setDrawLast(boolean isDrawLast) {
        this.drawLast = isDrawLast;
    }

    public void setDividerColor(int color) {
        divider = new ColorDrawable(color);
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returning here leaves outRect untouched, so no divider space is added for the first
        // skipCount items.
        if(parent.getChildAdapterPosition(view) < skipCount){
            return;
        }
        // The last adapter position is itemCount - 1; with 10 items and drawLast false, position 9
        // gets a zero offset.
        if (!drawLast && parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            // Vertical list: the strip goes under the item, so a dividerSize of 2 adds 2 px to its
            // bottom.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both draw paths need layout information, so nothing is drawn until a layout manager is
        // attached.
        if (parent.getLayoutManager() == null) {
            return;
        }
        // A vertical list needs horizontal bars between rows, which is why the method names are
        // crossed.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        // Saving first lets restore undo the padding clip, so the clip does not affect later
        // drawing on the same canvas.
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding, bars span only the padded area and are clipped to it; otherwise they
        // run the full height of the list.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation keeps the bar with a child that is moving sideways; the bar
            // covers the last dividerSize pixels of the decorated bounds, which is the strip
            // reserved by getItemOffsets.
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        // Horizontal bars are shortened by dividerPadding at each end; with width 400, no clipping
        // and padding 16, the bar runs from 16 to 384.
        final int left2 = left+dividerPadding;
        final int right2 = right-dividerPadding;
        // When drawLast is false, the last attached child is left out, and that child is not
        // necessarily the last adapter item.
        final int childCount = drawLast ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // Children without an adapter position are still drawn; only known positions below
            // skipCount are skipped.
            if (position != RecyclerView.NO_POSITION && position < skipCount) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Example: a decorated bottom of 300, translationY 0 and dividerSize 2 give a bar from
            // y 298 to 300.
            final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - dividerSize;
            divider.setBounds(left2, top, right2, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }
}
