/*
 * A horizontal scroller that, once a drag or fling settles, snaps a child of its inner row to the
 * left edge, or scrolls fully to the end when the last child is more than half in view. Child
 * lefts and widths are cached in two parallel arrays, refreshed on layout, overscroll and the end
 * of a nested scroll. Touch up or cancel records the scroll position and starts a 100 ms polling
 * loop on a handler, and the snap runs only when two polls see the same position. Touch dispatch
 * also hands the gesture to the parent when this view can't scroll further or the drag is mostly
 * vertical.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.lang.ref.WeakReference;

public class AutoHorizontalScrollView extends HorizontalScrollView {

    private Handler handler;
    /**
     * Message code for the settle check, used both when posting and when matching in the handler.
     */
    private static final int touchEventId = 2;
    /**
     * Scroll position seen at the last poll; when it equals the current one, scrolling has
     * stopped.
     */
    private int upX;
    private OnScrollChangeListener listener;
    private int[] lefts;
    private int[] widths;
    private float mMoveX = 0;
    private float mMoveY = 0;
    private int mTouchSlop;

    public AutoHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initHandler();
    }

    private void init(){
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    public interface OnScrollChangeListener {

        void onScrollXChange(int x);
    }

    private void initHandler() {
        if (handler == null) {
            handler = new CheckOverScroll(this);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        initBodyLefts();
        if (listener != null) {
            listener.onScrollXChange(scrollX);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On layout, the cache is filled only when this view's left edge lies to the right of its
        // parent's.
        if (l > 0) {
            initBodyLefts();
        }
    }

    /**
     * 判断矫正view的位置
     */
    private void setOffset() {
        if (widths != null && lefts != null && lefts.length > 0) {
            // True when the viewport's right edge is at or before the last child's midpoint.
            // Example: lefts 0,100,200, widths 100 and a 150 wide view at scroll 40 give 190 <=
            // 250, so it scans and snaps to child 0, whose midpoint 50 is past 40. At scroll 120,
            // 270 > 250, so it scrolls to the range minus the width.
            boolean isLast = (getScrollX() + getWidth() <= lefts[lefts.length - 1] + widths[widths.length - 1] / 2);
            if (isLast) {
                for (int i = 0; i < lefts.length; i++) {
                    if (lefts[i] + (widths[i] / 2) >= getScrollX()) {
                        smoothScrollTo(lefts[i], 0);
                        break;
                    }
                }
            } else {
                int lastScroll = computeHorizontalScrollRange() - getWidth();
                smoothScrollTo(lastScroll, 0);
            }
        }
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        initBodyLefts();
    }

    /**
     * 获取view的位置信息
     */
    private void initBodyLefts() {
        View view = getChildAt(0);
        if (view == null || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // Arrays are rebuilt only when the child count changes, so children that move or resize
        // without a count change keep their old values.
        if (lefts == null || lefts.length != viewGroup.getChildCount()) {
            lefts = new int[viewGroup.getChildCount()];
            widths = new int[viewGroup.getChildCount()];
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                lefts[i] = viewGroup.getChildAt(i).getLeft();
                widths[i] = viewGroup.getChildAt(i).getWidth();
            }
        }
    }

    /**
     * 延迟事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            upX = getScrollX();
            // The delay lets a fling keep moving; the handler checks again until the position
            // holds still.
            handler.sendEmptyMessageDelayed(touchEventId, 100);
        }
        return super.onTouchEvent(ev);
    }

    private static class CheckOverScroll extends Handler {
        /**
         * The weak reference lets the view be collected while messages are still queued, and each
         * message stops quietly once the view is gone.
         */
        private final WeakReference<AutoHorizontalScrollView> reference;

        public CheckOverScroll(AutoHorizontalScrollView scrollView) {
            reference = new WeakReference<>(scrollView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference.get() == null) {
                return;
            }
            if (msg.what == touchEventId) {
                if (reference.get().upX == reference.get().getScrollX()) {
                    AutoHorizontalScrollView scrollView = reference.get();
                    scrollView.setOffset();
                } else {
                    reference.get().upX = reference.get().getScrollX();
                    sendEmptyMessageDelayed(touchEventId, 100);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //通知父View不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                mMoveX = ev.getX();
                mMoveY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each test measures from the down point: a rightward drag at the start, a
                // leftward drag at the end, or a drag past the slop that is more vertical than
                // horizontal. Returning false leaves the rest of the gesture to the parent.
                if ((ev.getX() - mMoveX) > mTouchSlop && getScrollX() <= 0
                        ||
                        (mMoveX - ev.getX()) > mTouchSlop && getScrollX() + getWidth() == getChildAt(0).getMeasuredWidth()
                        ||
                        Math.abs(ev.getY() - mMoveY) > mTouchSlop && Math.abs(ev.getY() - mMoveY) > Math.abs(ev.getX() - mMoveX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }
}
