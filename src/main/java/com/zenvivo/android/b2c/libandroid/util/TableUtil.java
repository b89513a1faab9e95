/*
 * Static helpers for table views. They check whether a RecyclerView's items overflow its padded
 * height, measure how much of a view is clipped on screen, convert dp to pixels, and fire a
 * callback when downward scrolling reaches the last item.
 */
package com.zenvivo.android.b2c.libandroid.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvivo.android.b2c.libandroid.listener.OnScrollEndItemListener;

public class TableUtil {

    /**
     * 判断 RecycleView 的内容高度是否超过容器高度
     *
     * @param recyclerView 要判断的 RecyclerView
     * @return true: 内容超出容器; false: 未超出
     */
    public static Boolean isContentOverflowing(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.getVisibility() == View.GONE) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Rect rect = new Rect();
        // With no layout manager, no adapter or no items, the method falls through and returns
        // false.
        if (layoutManager != null && adapter != null && adapter.getItemCount() > 0) {
            View view = layoutManager.findViewByPosition(adapter.getItemCount() - 1);
            // findViewByPosition returns null for a position that is not laid out, so a last item
            // with no view lies off screen and the content overflows.
            if (view == null) {
                return true;
            }
            // The same applies to the first adapter position, which may be scrolled off the top.
            View firstView = layoutManager.findViewByPosition(0);
            if (firstView == null) {
                return true;
            }
            // Decorated bounds include item decorations and margins. A first row whose top sits
            // above the top padding is partly scrolled off.
            recyclerView.getDecoratedBoundsWithMargins(firstView, rect);
            if (rect.top < recyclerView.getPaddingTop()) {
                return true;
            }
            // This uses the last child view rather than the last adapter position. For example,
            // with height 1000, bottom padding 20 and a child bottom of 990, 990 > 980, so the
            // content overflows.
            recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(recyclerView.getChildCount() - 1), rect);
            if (rect.bottom > recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定View是否完全展示，假设View是ListView可以判断ListView的子项是否完整显示
     *
     * @param view view对象
     * @return true: 完全可见; false: 部分可见
     */
    public static boolean isFullyVisible(View view) {
        /**
         * 当对象为空或者不展示的情况下，不完全可见
         */
        if (view == null || view.getVisibility() == View.GONE) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen. Otherwise the
        // visible rect must cover the full measured width and height.
        if (view.getGlobalVisibleRect(rect) && rect.width() >= view.getMeasuredWidth() && rect.height() >= view.getMeasuredHeight()) {
            return true;
        }
        return false;
    }

    /**
     * 实际高度 - 可见区域的高度，即不可见部分的高度
     */
    public static int getHiddenHeight(View view) {
        /**
         * 当对象为空或者不展示的情况下，返回 0
         */
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect) && rect.height() >= view.getMeasuredHeight()) {
            return 0;
        }
        // For example, a measured height of 300 with 120 px visible gives 180 hidden. The clamp
        // keeps the result at 0 or above.
        int difHeight = view.getMeasuredHeight() - rect.height(); // 非可见区域的高度
        return difHeight < 0 ? 0 : difHeight;
    }

    /**
     * @param dp      The dips value。
     * @param context The context using the value.
     */
    public static int dpToPx(int dp, Context context) {
        // A null context or negative dp yields 0. The cast truncates, so 3dp at density 1.5 is 4.5
        // px, returned as 4.
        if (context == null || dp < 0) {
            return 0;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * @param dp      The dips value。
     * @param context The context using the value.
     */
    public static int dpToPx(float dp, Context context) {
        // The same truncation applies here: 0.5dp at density 3 is 1.5 px, returned as 1.
        if (context == null || dp < 0) {
            return 0;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Null arguments throw. The layout manager must already be set, because anything other than a
     * LinearLayoutManager makes this silently add nothing.
     */
    public static void addScrollEndListener(final RecyclerView recyclerView, final OnScrollEndItemListener listener) {
        if (recyclerView == null || listener == null) {
            throw new IllegalStateException("recyclerView 和 onScrollEndItemListener 都不能为空");
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // 获取最后一个完全显示的ItemPosition
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked. The callback fires on every such scroll event
                // while the last item is completely visible, so it can fire many times.
                if (dy > 0) {
                    int itemCount = linearLayoutManager.getItemCount();
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastItemPosition == (itemCount - 1)) {
                        listener.onScrollEndItem();
                    }
                }
            }
        });
    }

}
