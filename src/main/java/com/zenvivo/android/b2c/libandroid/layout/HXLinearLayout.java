/*
 * Gives a LinearLayout the vertical scroll, gesture and self-scroll query interfaces by forwarding
 * them to chosen children. Each onLayout pass scans the children and keeps the last one
 * implementing each interface. If no IVerticalScroller child has been stored, it falls back to the
 * first RecyclerView, ScrollView or WebView. The stored children persist across passes and change
 * only when a later pass finds a new match. Queries return false or null while the relevant child
 * is missing.
 */
package com.zenvivo.android.b2c.libandroid.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil;
import com.zenvivo.android.b2c.libandroid.IGestureScroller;
import com.zenvivo.android.b2c.libandroid.IMultiScrollSelf;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

/**
 * 封装了{@link IVerticalScroller} 的 LinearLayout，滚动相关的判断交给对应的子View处理
 */
public class HXLinearLayout extends LinearLayout implements IVerticalScroller, IGestureScroller, IMultiScrollSelf {

    public HXLinearLayout(Context context) {
        super(context);
    }

    public HXLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View verticalScrollChild;
    public IGestureScroller gestureScrollChild;
    public IMultiScrollSelf scrollSelfChild;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int childCount = getChildCount();
        View view;
        // There is no break, so the last matching child of each interface wins when several
        // implement it.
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
        // Runs only when no IVerticalScroller child has been stored, and breaks at the first
        // RecyclerView, ScrollView or WebView in child order. Example: children TextView,
        // RecyclerView, ScrollView select the RecyclerView. With none of these,
        // verticalScrollChild stays as it was, which is null on the first pass, and
        // canScrollVertical returns false.
        if (verticalScrollChild == null) {
            for (int i = 0; i < childCount; i++) {
                // 取第一个可滚动的子View
                view = getChildAt(i);
                if (view instanceof RecyclerView
                        || view instanceof ScrollView
                        || view instanceof WebView) {
                    verticalScrollChild = view;
                    break;
                }
            }
        }
    }

    @Override
    public boolean canScrollVertical(int direction) {
        if (verticalScrollChild == null) {
            return false;
        }
        // An IVerticalScroller child answers itself. A fallback child of a plain scrollable type
        // is checked by HXVerticalScrollUtil.canScrollInDirection.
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
        // Nested IVerticalScroller children are asked in turn, so the result can be a view several
        // levels down.
        if (verticalScrollChild instanceof IVerticalScroller) {
            return ((IVerticalScroller)verticalScrollChild).getCanVerticalScrollChildView();
        }
        return verticalScrollChild;
    }

    @Override
    public boolean useGesture() {
        // Gesture answers come only from an IGestureScroller child; there is no fallback for them.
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
