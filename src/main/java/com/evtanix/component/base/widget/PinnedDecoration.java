/*
 * Draws centered group titles for a RecyclerView whose items are grouped by ids from a
 * DecorationCallback. getItemOffsets reserves headerHeight of space above the first item of each
 * group, and onDrawOver paints each header into that gap through drawHeaders. drawStickyHeader
 * holds a pinned layout instead, where the header stays at the top edge and is pushed up by the
 * last item of its group. Group boundaries come from isFirstInGroup, which compares neighbouring
 * ids. headerHeight starts at zero, so no space is reserved and headers have no height until
 * setHeaderHeight supplies a value.
 */
package com.evtanix.component.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class PinnedDecoration extends RecyclerView.ItemDecoration {

    /**
     * With a null callback, neither offsets nor headers are applied.
     */
    public final DecorationCallback callback;
    public final Paint backgroundPaint;
    public final Paint textPaint;
    public final Paint dividerPaint;
    public Paint.FontMetrics fontMetrics;
    public final float textPadding;
    /**
     * Vertical inset of the title backdrop inside the header, applied at both the top and the
     * bottom.
     */
    public final float insetHeight;

    /**
     * Height in pixels reserved above each group's first item and used as the header's height when
     * drawing.
     */
    public int headerHeight;

    public PinnedDecoration(Context context, DecorationCallback callback) {
        this.callback = callback;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ThemeManager.getColor(context, R.color.hxui_common_color_transparent));

        dividerPaint = new Paint();
        dividerPaint.setColor(ThemeManager.getColor(context, R.color.hxui_common_color_transparent));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ThemeManager.getColor(context, R.color.hxui_color_44));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.hxui_dp_15));
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = new Paint.FontMetrics();

        // Horizontal padding around the title backdrop, also subtracted from the text baseline.
        textPadding = context.getResources().getDimension(R.dimen.hxui_dp_3);
        insetHeight = context.getResources().getDimension(R.dimen.hxui_dp_12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (callback == null) {
            return;
        }
        // Only the first item of a group gets the extra top space. Every other item gets none, so
        // headers never repeat inside a group.
        if (isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (callback == null) {
            return;
        }
        drawHeaders(canvas, parent);
    }

    public final void drawStickyHeader(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int centerX = parent.getWidth() / 2;
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Tracks the previous child's group id, so within one group only the topmost visible child
        // draws a header; the starting value of -1 never matches a non-negative id.
        long preGroupId = -1;
        for (int i = 0; i < childCount; i++) {
            //第i个View
            final View child = parent.getChildAt(i);
            int adapterPos = parent.getChildAdapterPosition(child);
            long id = callback.getGroupId(adapterPos);
            if (id >= 0 && id != preGroupId) {
                String title = callback.getGroupTitle(adapterPos);
                if (!TextUtils.isEmpty(title)) {
                    final float titleWidth = measureTextWidth(title);
                    final float textHeight = getTextHeight();
                    final int childBottom = child.getBottom();
                    //吸顶区域的底部，不高于头部高度
                    float headerBottom = Math.max(headerHeight, child.getTop());
                    int nextPos = adapterPos + 1;
                    // 下一项属于另一分组时，吸顶区域随当前子项的底部上移
                    if (nextPos < itemCount && callback.getGroupId(nextPos) != id) {
                        if (childBottom < headerBottom) {
                            headerBottom = childBottom;
                        }
                    }
                    canvas.drawRect(left,
                            headerBottom - headerHeight,
                            right,
                            headerBottom,
                            backgroundPaint);
                    // The inner rect spans the title's width plus textPadding on each side and is
                    // inset by insetHeight from the header's top and bottom.
                    canvas.drawRect(centerX - titleWidth / 2 - textPadding,
                            headerBottom - headerHeight + insetHeight,
                            centerX + titleWidth / 2 + textPadding,
                            headerBottom - insetHeight,
                            dividerPaint);
                    // The baseline centres the text's full height on the header's middle, then
                    // lifts it by textPadding. headerHeight / 2 is integer division.
                    canvas.drawText(title,
                            centerX,
                            headerBottom - headerHeight / 2 + textHeight / 2 - textPadding,
                            textPaint);
                }
            }
            preGroupId = id;
        }
    }

    public final void drawHeaders(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int centerX = parent.getWidth() / 2;
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //第i个View
            final View child = parent.getChildAt(i);
            int adapterPos = parent.getChildAdapterPosition(child);
            long id = callback.getGroupId(adapterPos);
            // A negative group id ends the loop, so children below the first such item get no
            // header even if their own ids are valid.
            if (id < 0) {
                break;
            }
            String title = callback.getGroupTitle(adapterPos);
            // The header is drawn only for a group's first item, in the gap that getItemOffsets
            // reserved directly above that item's top.
            if (!TextUtils.isEmpty(title) && isFirstInGroup(adapterPos)) {
                //头部矩形
                final float headerTop = child.getTop() - headerHeight;
                final float headerBottom = child.getTop();

                final float titleWidth = measureTextWidth(title);
                final float textHeight = getTextHeight();

                canvas.drawRect(left,
                        headerTop,
                        right,
                        headerBottom,
                        backgroundPaint);
                canvas.drawRect(centerX - titleWidth / 2 - textPadding,
                        headerTop + insetHeight,
                        centerX + titleWidth / 2 + textPadding,
                        headerBottom - insetHeight,
                        dividerPaint);
                // Example: headerBottom 300, headerHeight 100, text height 40 and textPadding 6
                // give a baseline of 300 - 50 + 20 - 6 = 264.
                canvas.drawText(title,
                        centerX,
                        headerBottom - headerHeight / 2 + textHeight / 2 - textPadding,
                        textPaint);
            }
        }
    }

    public final float measureTextWidth(String text) {
        return textPaint.measureText(text);
    }

    public final float getTextHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Full line height from the current font metrics, measured from the top of the ascent to
        // the bottom of the descent.
        return metrics.bottom - metrics.top;
    }

    public final boolean isFirstInGroup(int pos) {
        // Position 0 always starts a group. Otherwise a group starts wherever the id differs from
        // the previous position's id, so equal ids separated by another id form two groups.
        if (pos == 0) {
            return true;
        } else {
            return callback.getGroupId(pos - 1) != callback.getGroupId(pos);
        }
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public interface DecorationCallback {

        /**
         * Adjacent positions with equal ids share one header. Negative ids are skipped by
         * drawStickyHeader and end drawing in drawHeaders.
         */
        long getGroupId(int position);

        String getGroupTitle(int position);
    }


}
