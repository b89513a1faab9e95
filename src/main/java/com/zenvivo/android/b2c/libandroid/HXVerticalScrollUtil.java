/*
 * Static helpers for nested vertical scrolling: they decide whether a view can still scroll up or
 * down and how far it has left to move. canScrollInDirection tries the types in order:
 * IVerticalScroller, AbsListView, RecyclerView, and finally the platform canScrollVertically. The
 * offset, range and extent readers use ScrollingView when the view implements it; otherwise they
 * call View's protected compute methods by reflection, with fallbacks if that fails. The two
 * distance methods combine these readers: they give the content still left to scroll inside the
 * view, or, when the view cannot scroll that way, how far its edge lies past a given bound.
 */
package com.zenvivo.android.b2c.libandroid;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class HXVerticalScrollUtil {

    public static final String TAG = "HXVerticalScrollUtil";

    /**
     * Result is zero or positive; with range 2000, offset 500 and extent 800 it is 700. If the
     * view cannot scroll down, it is how far the view's bottom lies below the bound: bottom 1200
     * against 1000 gives 200, and a view above the bound gives 0.
     */
    public static int getScrollDistanceDown(View target, int bottom) {
        if (target == null) {
            return 0;
        }
        if (canScrollDown(target)) {
            return Math.max(
                    getVerticalScrollRange(target) - getVerticalScrollOffset(target) - getVerticalScrollExtent(target),
                    0);
        }
        return Math.max(target.getBottom() - bottom, 0);
    }

    /**
     * Result is zero or negative, the mirror of the downward case; offset 300 gives -300.
     * Otherwise top bound 100 and view top 40 give -60, and a view top below the bound clamps to
     * 0.
     */
    public static int getScrollDistanceUp(View target, int top) {
        if (target == null) {
            return 0;
        }
        if (canScrollUp(target)) {
            return Math.min(-getVerticalScrollOffset(target), 0);
        }
        return Math.min(-(top - target.getTop()), 0);
    }

    public static boolean canScrollDown(View view) {
        return canScrollInDirection(view, 1);
    }

    public static boolean canScrollUp(View view) {
        return canScrollInDirection(view, -1);
    }

    /**
     * A positive direction means toward the end of the content (down), a negative one toward the
     * start (up); GONE and null views never scroll.
     */
    public static Boolean canScrollInDirection(View view, int direction) {
        if (view == null) {
            return Boolean.FALSE;
        }
        if (view.getVisibility() == View.GONE) {
            return Boolean.FALSE;
        }
        if (view instanceof IVerticalScroller) {
            return ((IVerticalScroller) view).canScrollVertical(direction);
        }
        if (view instanceof AbsListView) {
            return ((AbsListView) view).canScrollList(direction);
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            RecyclerView.Adapter ad = recyclerView.getAdapter();
            // A horizontal LinearLayoutManager is counted as empty, so a horizontal list reports
            // no vertical scroll.
            boolean autoWidth = lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
            boolean empty = lm == null || ad == null || ad.getItemCount() <= 0 || autoWidth;
            if (!empty) {
                // The edge item is the last adapter position when moving down and position 0 when
                // moving up.
                int bottomItemPosition = direction > 0 ?
                        ad.getItemCount() - 1 : 0;
                View bottomItem = lm.findViewByPosition(bottomItemPosition);
                // The edge item has no view, so it is not laid out on screen and the list can
                // still move toward it.
                if (bottomItem == null) {
                    return Boolean.TRUE;
                }

                if (!(lm instanceof LinearLayoutManager)) {
                    return recyclerView.canScrollVertically(direction);
                }
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int itemCount = llm.getItemCount();

                // Down is still possible until the last item is completely visible; with 10 items
                // and position 8 as the last complete one, this returns true.
                if (direction > 0) {
                    return llm.findLastCompletelyVisibleItemPosition() != itemCount - 1;
                }
                return llm.findFirstCompletelyVisibleItemPosition() != 0;
            }
            return Boolean.FALSE;
        } else {
            // Any other view relies on the platform check, which uses its own compute methods.
            return view.canScrollVertically(direction);
        }
    }

    public static int getVerticalScrollOffset(View view) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollingView) {
            return ((ScrollingView) view).computeVerticalScrollOffset();
        }
        // 非 ScrollingView 时通过反射调用 View 的 protected 方法
        try {
            // getDeclaredMethod plus setAccessible reaches the protected method. invoke dispatches
            // virtually, so a subclass override is the one that runs.
            Method computeVerticalScrollOffsetMethod = View.class.getDeclaredMethod("computeVerticalScrollOffset");
            computeVerticalScrollOffsetMethod.setAccessible(true);
            return (Integer) computeVerticalScrollOffsetMethod.invoke(view);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException |
                 InvocationTargetException e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        // If reflection fails, the scroll position falls back to the raw scrollY.
        return view.getScrollY();

    }

    public static int getVerticalScrollRange(View view) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollingView) {
            return ((ScrollingView) view).computeVerticalScrollRange();
        }

        try {
            Method ComputeVerticalScrollRangeMethod = View.class.getDeclaredMethod("computeVerticalScrollRange");
            ComputeVerticalScrollRangeMethod.setAccessible(true);
            return (Integer) ComputeVerticalScrollRangeMethod.invoke(view);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException |
                 InvocationTargetException e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }

        // The fallback treats the content as exactly the view's height, which leaves no scrollable
        // range.
        return view.getHeight();
    }

    public static final Rect scratchRect = new Rect();

    /**
     * Only IHorizontalScroller views can report horizontal scrolling; any other type gets false.
     */
    public static Boolean canScrollHorizontally(View target) {
        if (target == null) {
            return Boolean.FALSE;
        }

        if (target.getVisibility() == View.GONE) {
            return Boolean.FALSE;
        }
        if (target instanceof IHorizontalScroller) {
            return ((IHorizontalScroller) target).canScrollHorizontal();
        }
        return Boolean.FALSE;
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A FrameLayout with exactly one child is unwrapped to that child. If the unwrapped view is a
     * visible IVerticalScroller, its scrollable child view is returned; otherwise the original
     * argument is returned, not the unwrapped one.
     */
    public static View findVerticalScrollTarget(View child) {
        if (child == null) {
            return null;
        }
        View target;
        if (child instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) child;
            int childCount = layout.getChildCount();
            target = childCount == 1 ? layout.getChildAt(0) : child;
        } else {
            target = child;
        }
        return target instanceof IVerticalScroller &&
                target.getVisibility() == View.VISIBLE
                ? ((IVerticalScroller) target).getCanVerticalScrollChildView() : child;
    }

    public static int getVerticalScrollExtent(View view) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollingView) {
            return ((ScrollingView) view).computeVerticalScrollExtent();
        }

        try {
            Method ComputeVerticalScrollExtentMethod = View.class.getDeclaredMethod("computeVerticalScrollExtent");
            ComputeVerticalScrollExtentMethod.setAccessible(true);
            return (Integer) ComputeVerticalScrollExtentMethod.invoke(view);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException |
                 InvocationTargetException e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        // As with range, the fallback extent is the view's own height.
        return view.getHeight();
    }
}
