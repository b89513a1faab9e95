/*
 * Gives a RelativeLayout the vertical scroll, gesture and self-scroll query interfaces by
 * forwarding them to children picked during layout. On each onLayout pass the last child
 * implementing each interface is remembered. If no IVerticalScroller child has been stored, the
 * first RecyclerView, ScrollView or WebView is used instead. Stored children stay set between
 * passes and are replaced only by a later match. Queries fall back to false or null while the
 * relevant child is absent.
 */
package com.zenvivo.android.b2c.libandroid.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil;
import com.zenvivo.android.b2c.libandroid.IGestureScroller;
import com.zenvivo.android.b2c.libandroid.IMultiScrollSelf;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

/**
 * 封装了{@link IVerticalScroller} 的 RelativeLayout，滚动相关的判断交给对应的子View处理
 */
public class HXRelativeLayout extends RelativeLayout implements IVerticalScroller, IGestureScroller, IMultiScrollSelf {

    public HXRelativeLayout(Context context) {
        super(context);
    }

    public HXRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Later matches overwrite earlier ones, so among several children implementing an
        // interface the last in child order is kept.
        for (int i = 0; i < childCount; i ++) {
            view = getChildAt(i);
            if (view instanceof IVerticalScroller) {
                verticalScrollChild = view;
            }
            if (view instanceof IMultiScrollSelf) {
                scrollSelfChild = (IMultiScrollSelf) view;
            }
            if (view instanceof IGestureScroller) {
                gestureScrollChild = (IGestureScroller)view;
            }
        }
        // Searched only when no IVerticalScroller child has been stored, and stops at the first
        // RecyclerView, ScrollView or WebView in child order. Example: children ImageView,
        // WebView, RecyclerView select the WebView. If none exists, verticalScrollChild keeps its
        // previous value, which is null on the first pass.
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
        // An IVerticalScroller child answers itself. A plain scrollable fallback is checked by
        // HXVerticalScrollUtil.canScrollInDirection.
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
        // Recurses through nested IVerticalScroller children, so the result may lie several levels
        // below this layout.
        if (verticalScrollChild instanceof IVerticalScroller) {
            return ((IVerticalScroller)verticalScrollChild).getCanVerticalScrollChildView();
        }
        return verticalScrollChild;
    }

    @Override
    public boolean useGesture() {
        // Gesture queries are answered only by an IGestureScroller child; there is no fallback.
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
