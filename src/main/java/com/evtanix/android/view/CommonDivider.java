/*
 * Recycler view decoration that reserves a strip below each item (vertical) or to its right
 * (horizontal) and fills that strip with a solid color. getItemOffsets sets the reserved space. It
 * skips the first headerCount adapter positions and, when showLastDivider is false, the final
 * adapter item. onDraw then paints the drawable over that space for the attached children.
 * tmpBounds is one shared rectangle reused for each child's bounds.
 */
package com.evtanix.android.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class CommonDivider extends RecyclerView.ItemDecoration {

    /**
     * Current orientation. Either {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public int orientation = VERTICAL;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * divider的Drawable
     */
    public Drawable divider;
    /**
     * Divider thickness in pixels; the constructors turn zero or negative sizes into 1.
     */
    public int dividerSize;
    public final Rect tmpBounds = new Rect();
    public boolean showLastDivider = true; //默认显示最后一个divider
    public int headerCount;  //头部header数量，这些位置不留divider空间
    /**
     * Inset applied at both ends of vertical-orientation dividers only.
     */
    public int dividerPadding; //divider 左右Padding

    public CommonDivider(int size, int color) {
        if (size <= 0) {
            dividerSize = 1;
        } else {
            this.dividerSize = size;
        }
        divider = new ColorDrawable(color);
    }

    public CommonDivider(int orientation, int size, int color) {
        if (size <= 0) {
            dividerSize = 1;
        } else {
            this.dividerSize = size;
        }
        this.orientation = orientation;
        divider = new ColorDrawable(color);
    }

    public CommonDivider(int orientation, int size, int color,int padding) {
        if (size <= 0) {
            dividerSize = 1;
        } else {
            this.dividerSize = size;
        }
        this.orientation = orientation;
        this.dividerPadding = padding;
        divider = new ColorDrawable(color);
    }

    public void setDividerColor(int color) {
        divider = new ColorDrawable(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header positions return without setting the rectangle, so they get no divider space.
        if (parent.getChildAdapterPosition(view) < headerCount) { //header不留divider空间
            return;
        }
        // The position is compared with the adapter's item count, so only the very last adapter
        // position loses its divider.
        if (!showLastDivider && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (orientation == VERTICAL) {
                outRect.set(0, 0, 0, dividerSize);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) { //isClipToPadding为true，canvas会被裁剪到padding区域内
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        // For example, a 1080 px wide parent with no padding and a dividerPadding of 32 draws from
        // x 32 to x 1048.
        int dLeft = left + dividerPadding;
        int dRigth = right - dividerPadding;
        // When the last divider is hidden, the loop stops before the last attached child view.
        final int childCount = showLastDivider?parent.getChildCount():parent.getChildCount()-1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < headerCount) { //header不留divider空间
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, tmpBounds);
            // The divider fills the bottom dividerSize pixels of the decorated bounds that
            // getItemOffsets reserved, and translationY is added so it moves with animated
            // children.
            final int bottom = tmpBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - dividerSize;
            divider.setBounds(dLeft, top, dRigth, bottom);
            divider.draw(canvas);
        }
        // Restoring removes the clip, so later decorations draw unclipped.
        canvas.restore();
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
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
        // Every attached child gets a divider here; headerCount and showLastDivider are not
        // checked when drawing horizontally.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tmpBounds);
            // Same placement as the vertical case but along x: the divider fills the right
            // dividerSize pixels of each item's decorated bounds, shifted by translationX.
            final int right = tmpBounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     *
     * @param showLastDivider 底部最后一个Item是否显示divider
     */
    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    /**
     * 设置header数量，header位置不留divider空间
     * @param headCount header数量
     */
    public void setHeaderCount(int headCount){
        this.headerCount = headCount;
    }
}
