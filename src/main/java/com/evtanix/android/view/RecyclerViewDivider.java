/*
 * Draws one-pixel horizontal divider lines between RecyclerView rows. getItemOffsets reserves a
 * 1px gap under every item except the adapter's last, and onDraw paints into those gaps across the
 * parent's padded width. The line can be shifted right by indent, with the skipped stretch filled
 * in the background color. onDraw rebuilds its paints from ThemeManager colors on each pass.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    public Context context;

    /**
     * Extra left offset in pixels for each divider line; when nonzero, the space before the line
     * is painted in the global background color instead.
     */
    public int indent;

    public Paint dividerBgPaint; //缩进区域的背景色，以作分割

    public RecyclerViewDivider(Context context) {
        this.context = context;
    }

    public RecyclerViewDivider(Context context, int indent) {
        this.context = context;
        this.indent = indent;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Comparing the adapter position with the item count means only the final data item gets
        // no gap; the 1px matches the stroke width used in onDraw.
        int position = parent.getChildAdapterPosition(view);
        // 最后一个不留分割线空间
        if (position != state.getItemCount() - 1) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        //获取分割线的左右间距，比如左右的头像大小
        int left = parent.getPaddingLeft();
        // Lines span the parent's content area and stop before the right padding.
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Paints are created on each draw, so colors follow the current theme from ThemeManager.
        Paint mDividerPaint = new Paint();
        mDividerPaint.setColor(ThemeManager.getColor(context, R.color.hxui_common_color_divider));
        mDividerPaint.setStrokeWidth(1);

        // dividerBgPaint is created only here, and it is read only under the same indent check.
        if (indent != 0) {
            dividerBgPaint = new Paint();
            dividerBgPaint.setColor(ThemeManager.getColor(context, R.color.global_bg));
            dividerBgPaint.setStrokeWidth(1);
        }

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Every visible child except the last gets a divider below it, but only when both it
            // and the following child are ViewGroups.
            if (i + 1 < childCount) {

                View nextChild = parent.getChildAt(i + 1);
                if (nextChild instanceof ViewGroup && child instanceof ViewGroup) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + params.bottomMargin;
                    // Example: parent paddingLeft 16, indent 40 and child paddingLeft 8 give a
                    // line from x=64 to the right edge, and the background segment covers x=0 to
                    // 64.
                    c.drawLine(left + indent + child.getPaddingLeft(), top, right, top, mDividerPaint);
                    if (indent != 0) {
                        c.drawLine(0, top, left + indent + child.getPaddingLeft(), top, dividerBgPaint);
                    }
                }
            } else {
                //分割线颜色
                mDividerPaint.setColor(ThemeManager.getColor(context, R.color.hxui_common_color_bg_global));
                // The last attached child, not necessarily the adapter's last item, gets a line in
                // the global background color without the indent; the return ends the loop.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                c.drawLine(left + child.getPaddingLeft(), top, right, top, mDividerPaint);
                return;

            }
        }
    }


}
