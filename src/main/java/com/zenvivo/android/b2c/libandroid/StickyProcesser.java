/*
 * Pins sticky header children of a scrolling ViewGroup to its visible top, and keeps one fixed
 * child pinned to its visible bottom, by moving them with setY and translationZ as the parent
 * scrolls. refreshStickyViews collects both kinds once, from HXVerticalScrollView layout params.
 * After that, updateSticky and updateFixedViewPosition must run on each scroll change. Child tops
 * are in the parent's content coordinates and are compared against scrollY plus top padding.
 * currentSticky holds the pinned header, and the listener hears each change of it.
 */
package com.zenvivo.android.b2c.libandroid;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class StickyProcesser {
    public static final int DEFAULT_ELEVATION = 6;

    /**
     * The list is kept in child order; updateSticky scans it from the end, so it relies on the
     * tops increasing down the list.
     */
    public List<View> stickyViews = new ArrayList<>();

    public View currentSticky;

    public int elevation = DEFAULT_ELEVATION;
    public ViewGroup parentView;

    public View fixedView;

    /**
     * Extra distance below the visible top at which headers pin.
     */
    public int stickyOffset = 0;

    /**
     * While true, refreshStickyViews returns at once, so later child changes are not collected.
     */
    public boolean initialized;

    public StickyProcesser(ViewGroup parentView) {
        this.parentView = parentView;
    }


    public OnStickyStatusChangeListener statusChangeListener;

    /**
     * Finds the last sticky view whose top is at or above the given view's top, which is the
     * header of that view's section, and returns its measured height. A view above every header
     * falls back to the current sticky height.
     */
    public int getHeaderHeightFor(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getVisibility() == View.GONE) {
            return 0;
        }
        int count = stickyViews.size();
        if (count == 0) {
            return 0;
        }
        int top = view.getTop();
        int index = count - 1;
        while (index >= 0) {
            View sticky = stickyViews.get(index);
            if (sticky.getTop() <= top) {
               if (sticky.getVisibility() == View.GONE) {
                    return 0;
                }
                return sticky.getMeasuredHeight();
            } else {
                index--;
            }
        }
        return getCurrentStickyHeight();
    }

    public int getCurrentStickyHeight() {
        if (currentSticky == null || currentSticky.getVisibility() == View.GONE) {
            return 0;
        }
        return currentSticky.getMeasuredHeight();
    }

    /**
     * 更新浮动置顶view的位置
     */
    public void updateSticky() {
        final int count = stickyViews.size();
        if (count == 0) {
            currentSticky = null;
            return;
        }
        int closestStickyIndex = count - 1;
        int distanceToPrevious = parentView.getScrollY() + parentView.getPaddingTop();
        View prevSticky = null;
        View nextSticky = null;
        // Example: headers at tops 0, 500 and 1200, no offset, scroll position 600. The header at
        // 1200 is skipped; the one at 500 becomes prev and the one at 1200 becomes next.
        while (closestStickyIndex >= 0) {
            View child = stickyViews.get(closestStickyIndex);
            int nextTop = child.getTop() - stickyOffset;
            if (nextTop > distanceToPrevious) {
                closestStickyIndex--;
                continue;
            }
            prevSticky = child;
            if (closestStickyIndex < count - 1) {
                nextSticky = stickyViews.get(closestStickyIndex + 1);
            }
            break;
        }
        int positionOffset = 0;
        // No header has reached the top, so the old pinned header is reset and the first header's
        // translation is cleared.
        if (prevSticky == null) {
            notifyStatusChanged(null, currentSticky);
            if (currentSticky != null) {
                currentSticky.setTranslationY(0);
                currentSticky.setTranslationZ(0);
            }
            currentSticky = null;
            stickyViews.get(0).setTranslationY(0);
            return;
        }
        if (nextSticky != null) {
            prevSticky.setTranslationY(0);
            nextSticky.setTranslationY(0);
            nextSticky.setTranslationZ(0);
            // The next header pushes the pinned one up. With prev height 100, next top 1200 and
            // scroll position 1150, the offset is 1200 - 100 - 1150 = -50. At position 600 the
            // value is positive and clamps to 0.
            positionOffset = Math.min(0, nextSticky.getTop() - prevSticky.getHeight() - distanceToPrevious - stickyOffset);
        }
        // The listener is notified before reassigning so that it still receives the old header.
        notifyStatusChanged(prevSticky, currentSticky);
        currentSticky = prevSticky;
        positionView(prevSticky, positionOffset);
    }

    /**
     * If the fixed view's bottom lies below the visible bottom edge, it is pinned to that edge
     * with elevation. Example: scroll 0, no padding, height 1000, view height 80 gives top 920.
     * Otherwise it stays at its layout top with no elevation.
     */
    public void updateFixedViewPosition() {
        if (fixedView == null) {
            return;
        }
        int parentTop = parentView.getScrollY() + parentView.getPaddingTop();
        int top = fixedView.getTop();
        if (parentTop + parentView.getMeasuredHeight() - parentView.getPaddingBottom() < fixedView.getBottom()) {
            top = parentTop + parentView.getMeasuredHeight() - parentView.getPaddingBottom() - fixedView.getMeasuredHeight();
            fixedView.setTranslationZ(elevation);
        } else {
            fixedView.setTranslationZ(0);
        }
        fixedView.setY(top);
    }

    public final boolean isFixed(View v) {
        if (v == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof HXVerticalScrollView.LayoutParams) {
            return ((HXVerticalScrollView.LayoutParams) lp).isStickyBottom;
        }
        return false;
    }


    public void refreshStickyViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        stickyViews.clear();
        fixedView = null;
        for (int i = 0, c = parentView.getChildCount(); i < c; i++) {
            final View child = parentView.getChildAt(i);
            if (isStickyView(child)) {
                stickyViews.add(child);
            }
            // Only the first child flagged as sticky-bottom becomes the fixed view.
            if (fixedView == null && isFixed(child)) {
                fixedView = child;
            }
        }
    }

    /* 只支持 HXVerticalScrollView 的置顶 */
    public boolean isStickyView(View v) {
        if (v == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof HXVerticalScrollView.LayoutParams) {
            return ((HXVerticalScrollView.LayoutParams) lp).isSticky;
        }
        return false;
    }


    public final void positionView(View view, int offset) {
        // setY is in parent coordinates, which include the scroll, so the view shows at the
        // visible top plus the offset.
        view.setY(parentView.getScrollY() + parentView.getPaddingTop() + offset + stickyOffset);
        view.setTranslationZ(elevation);
    }

    public final void notifyStatusChanged(View current, View old) {
        // Fires only on a real change, passing the new header first and the old one second; either
        // may be null.
        if (statusChangeListener != null && current != old) {
            statusChangeListener.onStickyStatusChanged(current, old);
        }
    }

    public View getCurrentSticky() {
        return currentSticky;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setOnStickyStatusChangeListener(OnStickyStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    public void setStickyOffset(int stickyOffset) {
        this.stickyOffset = stickyOffset;
    }
}
