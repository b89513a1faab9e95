/*
 * A RecyclerView decoration that reserves room after each item and paints a solid-color line into
 * it: below items when vertical, to their right otherwise. getItemOffsets and both draw methods
 * skip the same items: those before mStartShowIndex and, when mIsNeedLast is false, the adapter's
 * last item. A line is therefore drawn only where space was reserved. The thickness is
 * mDividerHeight, which each constructor forces to 1 when given zero or less.
 */
package com.evtanix.hq.uicomponent.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CommonDivider extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_HEIGHT_INVAILD = 0;
    private static final int DIVIDER_HEIGHT_DEFAULT = 1;
    /**
     * Only compared with LinearLayoutManager.VERTICAL; any other value gives lines on each item's
     * right edge.
     */
    private int mOrientation = LinearLayoutManager.VERTICAL;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();
    private int mDividerHeight;
    /**
     * Inset from both ends of the line, applied only in vertical orientation; drawHorizontal
     * ignores it.
     */
    private int mDividerPadding;
    private int mStartShowIndex;
    private boolean mIsNeedLast = true;

    public CommonDivider(int dividerHeight, int colorRes) {
        // For example, a height of 0 or -3 becomes 1, while 4 stays 4.
        if (dividerHeight <= DIVIDER_HEIGHT_INVAILD) {
            mDividerHeight = DIVIDER_HEIGHT_DEFAULT;
        } else {
            mDividerHeight = dividerHeight;
        }
        mDivider = new ColorDrawable(colorRes);
    }

    public CommonDivider(int orientation, int dividerHeight, int colorRes) {
        if (dividerHeight <= DIVIDER_HEIGHT_INVAILD) {
            mDividerHeight = DIVIDER_HEIGHT_DEFAULT;
        } else {
            mDividerHeight = dividerHeight;
        }
        mOrientation = orientation;
        mDivider = new ColorDrawable(colorRes);
    }

    public CommonDivider(int orientation, int dividerHeight, int colorRes, int dividerPadding) {
        if (dividerHeight <= DIVIDER_HEIGHT_INVAILD) {
            mDividerHeight = DIVIDER_HEIGHT_DEFAULT;
        } else {
            mDividerHeight = dividerHeight;
        }
        mOrientation = orientation;
        mDividerPadding = dividerPadding;
        mDivider = new ColorDrawable(colorRes);
    }

    /**
     * getChildAdapterPosition returns -1 for a view with no adapter position. With the default
     * start index of 0, such views get no offset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //位置小于开始显示的位置时，不设置偏移
        if (parent.getChildAdapterPosition(view) < mStartShowIndex) {
            return;
        }
        // An adapter is required when mIsNeedLast is false, since getAdapter() is dereferenced
        // here.
        if (!mIsNeedLast && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The space goes at the bottom when vertical and at the right otherwise, which is
            // where the draw methods paint the line.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    /**
     * ItemDecoration.onDraw runs before the children draw, so lines sit beneath item content.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        //没有LayoutManager时不绘制
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //Rect保存了一个Item可视区域的大小，所以绘制的时候在bounds的基础上进行绘制即可
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int left;
        int right;
        // With clipToPadding the line spans only the content width, and the clip keeps lines of
        // partly scrolled items out of the padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        left += mDividerPadding;
        right -= mDividerPadding;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Items before mStartShowIndex get no line, matching getItemOffsets.
            if (parent.getChildAdapterPosition(child) < mStartShowIndex) {
                continue;
            }
            // Without mIsNeedLast, the last adapter item gets no line, matching getItemOffsets.
            if (!mIsNeedLast && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The line fills the last mDividerHeight pixels of the decorated bounds, which is the
            // offset added in getItemOffsets. Adding translationY keeps it with an animating item.
            // For example, an item from 0 to 100 with height 2 has a bounds bottom of 102, so the
            // line spans 100 to 102.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    //在每个item的右侧绘制一条宽度为mDividerHeight的竖线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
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
            // Items before mStartShowIndex, and the last adapter item without mIsNeedLast, get no
            // line, matching getItemOffsets.
            if (parent.getChildAdapterPosition(child) < mStartShowIndex) {
                continue;
            }
            if (!mIsNeedLast && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            // Mirrors the vertical case on the right edge. With height 2 and an item from 0 to 50,
            // the right bound is 52 and the line covers 50 to 52.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Replaces the drawable; the new color is used the next time the decoration draws.
     */
    public void setDrawable(int colorRes) {
        mDivider = new ColorDrawable(colorRes);
    }

    /**
     * @param needLast :是否需要最后一条横线
     */
    public void setIsNeedLast(boolean needLast) {
        mIsNeedLast = needLast;
    }

    /**
     * 设置开始显示的位置
     */
    public void setStartShowIndex(int number) {
        // Items whose adapter position is below this number get no space and no line. For example,
        // 2 leaves positions 0 and 1 bare.
        mStartShowIndex = number;
    }
}
