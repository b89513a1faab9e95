/*
 * Draws a horizontal divider under every row except the last, and reserves lineWidth pixels of
 * bottom offset for it, with optional left and right insets and a set colour. The last row comes
 * from the header-plus-data count when the adapter is an HXTableAdapter, otherwise from the
 * adapter's item count.
 */
package com.zenvivo.android.b2c.libandroid.view.content;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvivo.android.b2c.libandroid.HXTableAdapter;

/**
 * recycleView Item 分割符
 *
 */
public class HXTableItemDecoration extends RecyclerView.ItemDecoration {

    // 分割线宽度
    public int lineWidth = 2;


    // 间隙画笔
    public Paint linePaint;

    // 间隙左侧留白宽度
    public int marginLeft;

    // 间隙右侧留白宽度
    public int marginRight;

    // 间隙颜色
    public int lineColor = Color.parseColor("#eeeeee");

    /**
     * lineWidth is in pixels and serves both as each row's bottom offset and as the paint's stroke
     * width.
     */
    public HXTableItemDecoration(int width, int marginLeft, int marginRight, int lineColor) {
        this.lineWidth = width;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.lineColor = lineColor;
        init();
    }

    public HXTableItemDecoration(int width, int lineColor) {
        this.lineWidth = width;
        this.lineColor = lineColor;
        init();
    }

    public HXTableItemDecoration(int width) {
        this.lineWidth = width;
        init();
    }

    public HXTableItemDecoration() {
        init();
    }

    /**
     * Only anti-aliasing is set here. Colour and stroke width are applied on every draw, so the
     * setters take effect on the next draw.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
    }

    /**
     * 设置子 view 的偏移，除最后一项外底部留出分割线宽度
     *
     * @param outRect 子view 的偏移量
     * @param view    子view
     * @param parent  RecycleView
     * @param state   RecycleView的状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        /**
         * 没有数据时不设置偏移
         */
        int totalCount = getTotalCount(parent);
        if (totalCount == 0) {
            return;
        }
        // A view with no adapter position gets -1. Since -1 + 1 >= totalCount is false for any
        // positive total, such a view still gets the offset.
        int itemPosition = parent.getChildAdapterPosition(view);
        // Any position at or beyond totalCount - 1 counts as last. With a total of 10, positions 0
        // to 8 get a lineWidth bottom offset and position 9 gets 0.
        outRect.right = 0;
        // 底部 如果是最后一项不设置添加
        outRect.bottom = isLastItem(itemPosition, totalCount) ? 0 : lineWidth;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 绘制分割线
        drawDividers(c, parent);
    }


    /**
     * 绘制item下方分割线
     */
    public final void drawDividers(Canvas c, RecyclerView parent) {
        // 获取数据的总数量（包含头部）
        int totalCount = getTotalCount(parent);
        // 没有数据不绘制
        if (totalCount == 0) {
            return;
        }
        // 设置画笔属性
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        // 绘制行的数量
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // 过滤掉最后一项布局
            int itemPos = parent.getChildAdapterPosition(view);
            // 线宽为 1 时向下偏移一个px，否则偏移半个线宽
            float left = view.getLeft() + marginLeft;
            // The child's laid-out left and right are used, so the line spans the row minus the
            // two margins.
            float right = view.getRight() - marginRight;
            // The stroke centre sits half a line width below the row bottom, so width 4 gives
            // bottom + 2 and fills the 4 px offset. Width 1 is special-cased because integer
            // division would give bottom + 0.
            float top = lineWidth == 1 ? view.getBottom() + 1 : view.getBottom() + lineWidth / 2;
            if (!isLastItem(itemPos, totalCount)) {
                c.drawLine(left, top, right, top, linePaint);
            }
        }
    }

    /**
     * Returns 0 with no adapter, the header-plus-data count for an HXTableAdapter, and
     * getItemCount for any other adapter.
     */
    public final int getTotalCount(RecyclerView parent) {
        // 计算头部和数据的总数
        if (parent.getAdapter() == null) {
            return 0;
        }
        if (!(parent.getAdapter() instanceof HXTableAdapter)) {
            return parent.getAdapter().getItemCount();
        }
        HXTableAdapter adapter = (HXTableAdapter) parent.getAdapter();
        return adapter.getHeaderCount() + adapter.getDataCount();
    }

    /**
     * 判断是否为最后一项
     */
    public final boolean isLastItem(int pos, int totalCount) {
        // This is also true for any position past the end. Callers return early when the total is
        // 0.
        return pos + 1 >= totalCount;
    }

    /**  getter、setter method */
    public void setLineWidth(int width) {
        // The drawing picks this up on the next onDraw, while bottom offsets come from
        // getItemOffsets when RecyclerView next computes them.
        this.lineWidth = width;
    }

    public void setMargins(int left, int right) {
        marginLeft = left;
        marginRight = right;
    }

    public void setLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
    }

}
