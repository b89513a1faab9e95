/*
 * Answers the vertical scroll, gesture and self-scroll queries for a ViewPager by forwarding them
 * to the page currently in view. getCurrentChild finds that page on every call by matching each
 * child's x position against the pager's horizontal scroll offset, so nothing is cached. When no
 * child matches, the gesture queries return false and getScrollSelfView returns null.
 */
package com.zenvivo.android.b2c.libandroid.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil;
import com.zenvivo.android.b2c.libandroid.IGestureScroller;
import com.zenvivo.android.b2c.libandroid.IMultiScrollSelf;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

public class HXViewPager extends ViewPager implements IVerticalScroller, IGestureScroller, IMultiScrollSelf {
    public HXViewPager(Context context) {
        super(context);
    }

    public HXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertical(int direction) {
        // Checks the innermost scrollable view chosen by getCanVerticalScrollChildView. That view
        // may be null when no page lines up with the scroll offset.
        return HXVerticalScrollUtil.canScrollInDirection(getCanVerticalScrollChildView(), direction);
    }

    @Override
    public View getCanVerticalScrollChildView() {
        View currentChild = getCurrentChild();
        if (currentChild instanceof IVerticalScroller) {
            return ((IVerticalScroller)currentChild).getCanVerticalScrollChildView();
        }
        return currentChild;
    }

    @Override
    public View[] getScrollSelfView() {
        View currentChild = getCurrentChild();
        if (currentChild == null) {
            return null;
        }
        if (currentChild instanceof IMultiScrollSelf) {
            return ((IMultiScrollSelf)currentChild).getScrollSelfView();
        }
        return null;
    }

    @Override
    public boolean canScrollVerticalWhenSticky(int direction) {
        View currentChild = getCurrentChild();
        if (currentChild == null) {
            return false;
        }
        if (currentChild instanceof IGestureScroller) {
            return ((IGestureScroller)currentChild).canScrollVerticalWhenSticky(direction);
        }
        return false;
    }

    @Override
    public boolean useGesture() {
        View currentChild = getCurrentChild();
        if (currentChild == null) {
            return false;
        }
        if (currentChild instanceof IGestureScroller) {
            return ((IGestureScroller)currentChild).useGesture();
        }
        return false;
    }

    public View getCurrentChild() {
        int scrollX = getScrollX();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // getX() is left plus translationX, compared exactly with scrollX. Example: with 1080
            // px pages at x 0, 1080 and 2160 and scrollX 1080, the second page is returned.
            // Mid-swipe at scrollX 700 nothing matches, so null is returned. Matching by position
            // keeps the result independent of child index order.
            if (child.getX() == scrollX) {
                return child;
            }
        }
        return null;
    }
}
