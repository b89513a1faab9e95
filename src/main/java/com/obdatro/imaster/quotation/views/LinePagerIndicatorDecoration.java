/*
 * Draws a page indicator beneath a horizontally scrolling RecyclerView. getItemOffsets reserves an
 * 8dp strip under each item, and onDrawOver, which runs after the children are drawn, paints short
 * inactive lines plus one longer highlighted line centred in that strip. The layout manager must
 * be a LinearLayoutManager. The highlight only ever sits in the first or second slot, depending on
 * whether the first visible item is position 0.
 */
package com.obdatro.imaster.quotation.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvirex.android.quotation.R;

public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Density comes from the system resources, so sizes are converted from dp to pixels without
     * needing a Context.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private final int mIndicatorHeight;
    private final float mIndicatorStrokeWidth;
    private final float mIndicatorItemLength;
    private final float mHighLightIndicatorItemLength;
    private final float mIndicatorItemPadding;


    private final Paint mPaint;

    /**
     * STROKE style with a 3dp stroke width sets the thickness of each drawLine segment.
     */
    public LinePagerIndicatorDecoration() {
        mIndicatorHeight = (int) (DP * 8);
        mIndicatorStrokeWidth = DP * 3;
        mIndicatorItemLength = DP * 3;
        mHighLightIndicatorItemLength = DP * 9;
        mIndicatorItemPadding = DP * 4;
        mPaint = new Paint();
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    /**
     * Padding each item's bottom by the indicator height leaves room so the lines do not overlap
     * item content.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mIndicatorHeight;
    }

    private int colorActive;
    private int colorInactive;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Colours are resolved lazily on first draw because only the parent supplies a Context; a
        // zero field means not yet loaded.
        if (colorActive == 0) {
            colorActive = parent.getContext().getResources().getColor(R.color.color_333333);
        }


        if (colorInactive == 0) {
            colorInactive = parent.getContext().getResources().getColor(R.color.text_color_cccccc);
        }

        int itemCount = parent.getAdapter().getItemCount();
        // one highlighted item plus (itemCount - 1) inactive items
        int inactiveCount = itemCount - 1;

        // center horizontally, calculate width and subtract half from center
        float totalLength = (mIndicatorItemLength + mHighLightIndicatorItemLength) + mIndicatorItemPadding * Math.max(0, inactiveCount);

        // For 3 items, inactiveCount is 2 and totalLength is 3 + 9 + 4 × 2 = 20dp, so the start
        // sits at half of the parent width left over after 20dp.
        float indicatorStartX = (parent.getWidth() - totalLength) / 2F;
        // The y position is the middle of the reserved bottom strip, parent height minus 4dp.
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2f;
        //Find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();

        // Nothing is drawn while no item is laid out.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View firstView = layoutManager.findViewByPosition(activePosition);
        firstView.getLeft();
        firstView.getWidth();

        // At position 0 the long line comes first and the short lines start 13dp (9 + 4) after it.
        // Otherwise the short lines start at the left edge and the long line is drawn last at 7dp,
        // painting over the second short line.
        if (getHighLightPos(activePosition) == 0) {
            drawHighlights(canvas, indicatorStartX, indicatorPosY, getHighLightPos(activePosition), inactiveCount);
            drawInactiveIndicators(canvas, indicatorStartX + (mHighLightIndicatorItemLength + mIndicatorItemPadding), indicatorPosY, inactiveCount);
        } else {
            drawInactiveIndicators(canvas, indicatorStartX, indicatorPosY, inactiveCount);
            drawHighlights(canvas, indicatorStartX + (mIndicatorItemLength + mIndicatorItemPadding), indicatorPosY, getHighLightPos(activePosition), inactiveCount);
        }
    }

    /**
     * Collapses any position into slot 0 or 1: position 0 stays 0, and every later position gives
     * 1.
     */
    private int getHighLightPos(int position) {
        return position < 1 ? 0 : 1;
    }

    /**
     * Each short line is 3dp followed by a 4dp gap, so line k starts 7k dp after indicatorStartX;
     * a count of 0 draws nothing.
     */
    private void drawInactiveIndicators(Canvas canvas, float indicatorStartX, float indicatorPosY, int count) {

        mPaint.setColor(colorInactive);

        float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        float start = indicatorStartX;
        for (int i = 0; i < count; i++) {
            canvas.drawLine(start, indicatorPosY, start + mIndicatorItemLength, indicatorPosY, mPaint);
            start += itemWidth;
        }
    }

    /**
     * Draws one 9dp segment in the active colour starting at highlightStart.
     */
    private void drawHighlights(Canvas canvas, float highlightStart, float indicatorPosY, int active, int itemCount) {
        mPaint.setColor(colorActive);
        canvas.drawLine(highlightStart, indicatorPosY, highlightStart + mHighLightIndicatorItemLength, indicatorPosY, mPaint);
    }

}
