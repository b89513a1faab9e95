/*
 * Gives a FrameLayout the vertical scroll, gesture and self-scroll query interfaces by delegating
 * them to children found during layout. Each onLayout pass scans the children and remembers, for
 * each interface, the last child implementing it. The query methods then forward to those
 * children, or return false or null when none was found. The stored children keep their values
 * across passes and are replaced only when a later pass finds another match.
 */
package com.zenvivo.android.b2c.libandroid.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil;
import com.zenvivo.android.b2c.libandroid.IGestureScroller;
import com.zenvivo.android.b2c.libandroid.IMultiScrollSelf;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

/**
 * 封装了{@link IVerticalScroller} 的 FrameLayout，滚动相关的判断交给对应的子View处理
 */
public class HXFrameLayout extends FrameLayout implements IVerticalScroller, IGestureScroller, IMultiScrollSelf {

    public HXFrameLayout(Context context) {
        super(context);
    }

    public HXFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View verticalScrollChild;
    public IGestureScroller gestureScrollChild;
    public IMultiScrollSelf scrollSelfChild;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int childCount = getChildCount();
        // With no children there is nothing to scan, and the first-child fallback below would only
        // store null.
        if (childCount <= 0) {
            return;
        }
        View view;
        // There is no break, so when several children implement the same interface the last one
        // wins. Example: children A and B both implementing IVerticalScroller leave
        // verticalScrollChild as B.
        for (int i = 0; i < childCount; i ++) {
            view = getChildAt(i);
            if (view instanceof IVerticalScroller) {
                verticalScrollChild = view;
            }
            if (view instanceof IMultiScrollSelf) {
                scrollSelfChild = (IMultiScrollSelf) view;
            }
            if (view instanceof IGestureScroller) {
                gestureScrollChild = (IGestureScroller) view;
            }
        }
        // The fallback runs only while nothing is stored. After the first pass with a child, the
        // choice stays put unless an IVerticalScroller child appears later.
        if (verticalScrollChild == null) {
            // 没有实现 IVerticalScroller 的子View时，使用第一个子View
            verticalScrollChild = getChildAt(0);
        }
    }

    @Override
    public boolean canScrollVertical(int direction) {
        if (verticalScrollChild == null) {
            return false;
        }
        // A child implementing IVerticalScroller answers for itself. Any other child, such as the
        // first-child fallback, is checked by HXVerticalScrollUtil.canScrollInDirection.
        if (verticalScrollChild instanceof IVerticalScroller) {
            return ((IVerticalScroller)verticalScrollChild).canScrollVertical(direction);
        }
        return HXVerticalScrollUtil.canScrollInDirection(verticalScrollChild, direction);
    }

    @Override
    public boolean canScrollVerticalWhenSticky(int direction) {
        if (gestureScrollChild == null) {
            return false;
        }
        return gestureScrollChild.canScrollVerticalWhenSticky(direction);
    }

    @Override
    public View getCanVerticalScrollChildView() {
        if (verticalScrollChild == null) {
            return null;
        }
        // Nested IVerticalScroller children are asked in turn, so the returned view may be several
        // levels down.
        if (verticalScrollChild instanceof IVerticalScroller) {
            return ((IVerticalScroller)verticalScrollChild).getCanVerticalScrollChildView();
        }
        return verticalScrollChild;
    }

    @Override
    public boolean useGesture() {
        if (gestureScrollChild == null) {
            return false;
        }
        return gestureScrollChild.useGesture();
    }

    @Override
    public View[] getScrollSelfView() {
        if (scrollSelfChild == null) {
            return null;
        }
        return scrollSelfChild.getScrollSelfView();
    }

}
