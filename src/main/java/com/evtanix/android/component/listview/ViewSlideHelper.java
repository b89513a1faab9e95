/*
 * Turns touch input on a ViewGroup into horizontal sliding of every SlidingItem child, with drag
 * tracking, flings, snapping, and click and long-press detection. A gesture's DOWN must reach
 * onInterceptTouchEvent before onTouchEvent handles the rest, because that DOWN records downX,
 * lastX, scrolledX and scrollRange and stops any running animation. Every position change goes
 * through scrollToX, which moves the SlidingItem children together and reports to Callback. Flings
 * and snaps run on a Scroller whose steps are applied only by computeScroll. When parentView is a
 * RecyclerView, its scroll state is switched by reflection to SETTLING while dragging and to IDLE
 * when motion ends.
 */
package com.evtanix.android.component.listview;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.lib.log.Logger;

import java.lang.reflect.Method;

/**
 * 处理item的横向滑动事件，手势滑动和自动滑动
 */

public class ViewSlideHelper {

    public static ViewSlideHelper create(ViewGroup parentView,
                                         Callback callback) {
        return new ViewSlideHelper(parentView, callback);
    }

    /**
     * isSlidable, isInterceptBlocked and getTouchState must be supplied; the state-change,
     * range-change and press hooks do nothing by default.
     */
    public abstract static class Callback {

        /**
         * 滚动状态发生变化。取值对应{@link RecyclerView#SCROLL_STATE_IDLE}等
         *
         * @param newScrollState 新改变的值
         */
        public void onScrollStateChanged(int newScrollState) {
        }

        /**
         * 滑动位置更新后回调
         */
        public void onScrollRangeChanged(int originScrollX, int newScrollX, int scrollRange) {
        }

        /**
         * 获取parentView触摸时的滚动状态，取值对应{@link RecyclerView#SCROLL_STATE_IDLE}等
         */
        public abstract int getTouchState();

        /**
         * @return true 只要触摸点按下事件就不拦截其余事件
         * false 由{@link ViewSlideHelper#isHorizontalDrag(float, float)} true）判断。
         */
        public abstract boolean isInterceptBlocked();

        /**
         * 判断是否可以滑动
         */
        public abstract boolean isSlidable();

        /**
         * 单击事件
         *
         * @param downX          点击的x坐标
         * @param downY          点击的y坐标
         * @param isLongPressed  是否长按
         */
        public void onItemPressed(float downX, float downY, Boolean isLongPressed) {
        }
    }

    /**
     * Resting scroll position: the snap logic measures offsets from it, and flings go no further
     * left than it. It starts at 0, and no method here changes it.
     */
    public int originX = 0;
    /**
     * startScrollX is the sliding view's scrollX at touch DOWN; downX and downY are the DOWN point
     * recorded in onInterceptTouchEvent, and isHorizontalDrag measures from them.
     */
    public float startScrollX = 0, downX = 0, downY = 0;

    public int touchSlop;
    public boolean isDragging = false;
    /**
     * Largest scrollX that scrollBy allows and that flings reach; refreshed on each intercepted
     * DOWN.
     */
    public int scrollRange;
    /**
     * Last position written by scrollToX or by the intercepted DOWN; settleIfNeeded compares it
     * with a freshly computed end.
     */
    public int scrolledX = 0;

    public float lastX = 0;
    /**
     * Updated on DOWN only when the callback reports an idle touch state, so a tap that stops a
     * list scroll is compared against the older point.
     */
    public float clickDownX = 0, clickDownY = 0;

    /**
     * Set when a DOWN interrupted a running animation; the UP of that gesture then produces no
     * click.
     */
    public boolean isAborted = false;
    public VelocityTracker velocityTracker;
    public Scroller scroller;
    public boolean isFling = false;
    /**
     * Set by settle so that computeScroll reports SCROLL_STATE_IDLE once the scroller has
     * finished.
     */
    public boolean needsReset = false;

    public final Callback callback;

    public float longPressX = 0, longPressY = 0;
    public LongPressRunnable pressRunnable;

    public boolean slideInViewPager = false;

    /**
     * True from DOWN until the finger moves more than 20 px, lifts or is cancelled; the long-press
     * runnable fires only while it is still true.
     */
    public Boolean pendingClick = false;

    public ViewGroup parentView;

    public ViewSlideHelper(ViewGroup parentView,
                           Callback callback) {
        if (parentView == null) {
            throw new IllegalArgumentException("Parent view may not be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback may not be null");
        }

        this.touchSlop = ViewConfiguration.get(parentView.getContext()).getScaledTouchSlop();
        this.scroller = new Scroller(parentView.getContext());
        this.callback = callback;

        this.parentView = parentView;
    }

    /**
     * 更新{@link #scrollRange}并重置拖动状态
     */
    public final void updateScrollRange() {
        // With no children the previous range is kept, but isDragging is still cleared, so every
        // intercepted DOWN starts a fresh gesture.
        if (parentView.getChildCount() > 0) {
            View doDeleteContentView = getSlidingItem();
            // The available width is the parent's width minus its horizontal padding; what
            // getSlidingOverflow returns for that width and the first SlidingItem becomes the
            // range.
            scrollRange = ListComponentUtils.INSTANCE.getSlidingOverflow(parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight(), doDeleteContentView);
        }
        isDragging = false;
    }

    /**
     * 获取一个能够滑动的View
     *
     * @return 正常不会为null
     */
    public final View getSlidingItem() {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof SlidingItem) {
                return child;
            }
        }

        return null;
    }

    /**
     * 预测下一个idle到的X坐标
     */
    public final int getIdleTarget() {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof SlidingItem) {
                SlidingItem deleteMethods = (SlidingItem) child;
                // onPreIdle receives the offset from originX and returns an offset, which is
                // turned back into an absolute scrollX; -1 means there is no SlidingItem, and
                // settle treats it as no target.
                int compute = deleteMethods.onPreIdle(getSlidingScrollX() - originX);
                return originX + compute;
            }
        }
        return -1;
    }

    /**
     * 获取滑动的View的当前X坐标
     */
    public final int getSlidingScrollX() {
        // SlidingItems whose sliding view is null are skipped, and 0 is returned when none
        // qualifies.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof SlidingItem) {
                SlidingItem deleteMethods = (SlidingItem) child;
                View view = deleteMethods.getSlidingView();
                if (view != null) {
                    return view.getScrollX();
                }
            }
        }

        return 0;
    }

    /**
     * 滑动item
     *
     * @param dx 滑动的偏移量
     */
    public final boolean scrollBy(int dx) {
        if (dx > 0) {
            // A step past either end is dropped rather than clamped: at scrollX 100 with range
            // 120, dx 30 leaves the item at 100, and the result only reports whether the first
            // SlidingItem allows sliding, so the move can still count as consumed.
            if (getSlidingScrollX() + dx > scrollRange) {
                //超出滑动范围
                for (int i = 0; i < parentView.getChildCount(); i++) {
                    View child = parentView.getChildAt(i);
                    if (child instanceof SlidingItem) {
                        SlidingItem deleteMethods = (SlidingItem) child;
                        return deleteMethods.allowToSlid();
                    }
                }
                return false;
            } else {
                return scrollToX(getSlidingScrollX() + dx);
            }
        }

        if (getSlidingScrollX() + dx < 0) {
            //超出滑动范围
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View child = parentView.getChildAt(i);
                if (child instanceof SlidingItem) {
                    SlidingItem deleteMethods = (SlidingItem) child;
                    return deleteMethods.allowToSlid();
                }
            }

            return false;
        }

        // A dx of 0 lands here and rewrites the current position, which still fires
        // onScrollRangeChanged.
        return scrollToX(getSlidingScrollX() + dx);
    }

    /**
     * 滑动到targetX的位置
     *
     * @param targetX 目标滑动位置
     */
    public final boolean scrollToX(int targetX) {
        // The outer loop only checks that some SlidingItem exists; the inner loop then moves all
        // of them to the same x.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof SlidingItem) {
                for (int j = 0; j < parentView.getChildCount(); j++) {
                    child = parentView.getChildAt(j);
                    if (child instanceof SlidingItem) {
                        SlidingItem deleteMethods = (SlidingItem) child;
                        // Stops at the first item that refuses; items before it have already
                        // moved, and scrolledX is not updated.
                        if (deleteMethods.allowToSlid()) {
                            View finalView = deleteMethods.getSlidingView();
                            if (finalView != null) {
                                finalView.scrollTo(targetX, 0);
                                // Passes the view's scrollX after the move rather than targetX.
                                deleteMethods.onSliding(finalView.getScrollX());
                            }
                        } else {
                            // 如果一个sliding item滑不动,则其他的sliding item也应该是滑不动的
                            return false;
                        }
                    }
                }

                scrolledX = getSlidingScrollX();
                callback.onScrollRangeChanged(originX, scrolledX, scrollRange);
                return true;
            }
        }

        // With no SlidingItem at all, the call reports success without moving anything.
        return true;
    }


    /**
     * 惯性滑动到应该到的位置
     */
    public final void handleFling() {
        //惯性滑动
        velocityTracker.computeCurrentVelocity(1000);
        // Units of 1000 give pixels per second; below 500 px/s the item snaps through settle
        // instead of flinging.
        int velocityX = (int) velocityTracker.getXVelocity();
        if (Math.abs(velocityX) < 500) {
            settle();
        } else {
            isFling = true;
            // The velocity is negated because a finger moving left (negative x velocity) increases
            // scrollX; the fling is bounded to [originX, scrollRange] and advances through
            // computeScroll.
            scroller.fling(getSlidingScrollX(), 0, -velocityX, 0, originX, scrollRange, 0, 0);
            parentView.postInvalidate();
        }
        // The tracker is released here, and addTrackerMovement obtains a new one on the next
        // event.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * 移动到属应该处于的状态
     */
    public final void settle() {
        // A zero range means nothing can slide, so neither a snap nor a state change happens.
        if (scrollRange == 0) {
            return;
        }
        int target = getIdleTarget();

        if (target >= 0) {
            needsReset = true;

            int dx = 0;
            // Left of the origin, the item always returns to the origin; right of it, the item
            // goes to the predicted target. For example, at scrollX 80 with originX 0, a target of
            // 120 gives dx 40; exactly at the origin dx stays 0.
            if (getSlidingScrollX() < originX) {
                dx = originX - getSlidingScrollX();
            } else if (getSlidingScrollX() > originX) {
                dx = target - getSlidingScrollX();
            }

            // Uses the Scroller's default duration; needsReset makes computeScroll mark the list
            // idle when the scroll ends.
            scroller.startScroll(getSlidingScrollX(), 0,
                    dx, 0);
            parentView.postInvalidate();
        } else {
            // There is no SlidingItem to snap, so the state is reset to idle at once.
            setRecyclerScrollState(RecyclerView.SCROLL_STATE_IDLE);
        }
    }


    /**
     * 利用反射修改parentView的ScrollState。
     *
     * @param state 新的滚动状态
     */
    public final void setRecyclerScrollState(int state) {
        try {
            if (parentView instanceof RecyclerView) {
                // Writes only when the state differs, so onScrollStateChanged is not sent for
                // repeats.
                if (((RecyclerView) parentView).getScrollState() != state) {
                    // setScrollState is not public on RecyclerView, so it is looked up by name and
                    // made accessible for the call; any failure is logged and the callback is
                    // skipped.
                    Method method = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
                    method.setAccessible(true);
                    method.invoke(parentView, state);
                    method.setAccessible(false);
                    if (callback != null) {
                        callback.onScrollStateChanged(state);
                    }
                }
            }


        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 获取pendingClick
     */
    public boolean isPendingClick() {
        return pendingClick;
    }

    public final void addTrackerMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
    }

    public final boolean isHorizontalDrag(float currentX, float currentY) {
        float xDiff = Math.abs(currentX - downX);
        float yDiff = Math.abs(currentY - downY);
        // Needs movement past the touch slop and more than twice the vertical distance: with a
        // slop of 16, 30 px across and 10 down qualifies, while 30 across and 15 down does not.
        return xDiff > touchSlop && xDiff > yDiff * 2;
    }

    /**
     * 停止惯性滑动
     */
    public void stopFling() {
        // Unlike abortScroll, this leaves isFling and isAborted untouched.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * 取消之前的滑动
     */
    public final void abortScroll() {
        if (!scroller.isFinished()) {
            // Clearing isFling keeps computeScroll from settling after an interrupted fling, and
            // isAborted suppresses the click for this gesture.
            isFling = false;
            isAborted = true;
            scroller.abortAnimation();
        } else {
            isAborted = false;
        }
    }

    /**
     * 自动回到位置
     */
    public void scrollToOrigin() {
        // Jumps at once, without animation.
        scrollToX(originX);
    }


    public void scrollToEnd() {
        View doDeleteContentView = getSlidingItem();
        // Recomputes the end from the current width instead of using scrollRange, and jumps there
        // without animation.
        int sly = ListComponentUtils.INSTANCE.getSlidingOverflow(parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight(), doDeleteContentView);
        scrollToX(sly);
    }

    /**
     * 根据记录的位置判断是否要滑到末端
     */
    public void settleIfNeeded() {
        View doDeleteContentView = getSlidingItem();
        int sly = ListComponentUtils.INSTANCE.getSlidingOverflow(parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight(), doDeleteContentView);
        // Snaps to the end only if the last recorded position is at or past the freshly computed
        // end; for example, scrolledX 200 with an end of 150 moves the item to 150.
        if (scrolledX >= sly) {
            scrollToEnd();
        }
    }

    public void computeScroll() {
        // Each call applies one Scroller step and posts another invalidate, so the animation
        // continues only while the host keeps calling this method.
        if (scroller.computeScrollOffset()) {
            scrollToX(scroller.getCurrX());
            parentView.postInvalidate();
        } else {
            // After a fling ends, settle may start a snap to the predicted target.
            if (isFling) {
                isFling = false;
                settle();
            }

            if (needsReset) {
                needsReset = false;
                setRecyclerScrollState(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    /**
     * @param targetView 用户触摸的view
     *                   将{@link #onInterceptTouchEvent(MotionEvent)}判断为需要消耗的事件一直传递下去
     * @return true 已消耗 false 未消耗
     */
    public boolean onTouchEvent(MotionEvent event, View targetView) {
        addTrackerMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callback.getTouchState() == RecyclerView.SCROLL_STATE_IDLE) {
                    clickDownX = event.getX();
                    clickDownY = event.getY();
                }

                pendingClick = true;

                longPressX = event.getX();
                longPressY = event.getY();

                startScrollX = getSlidingScrollX();

                // Reuses one runnable and removes any pending post from its previous target, so
                // only one long press can be queued.
                if (pressRunnable == null) {
                    pressRunnable = new LongPressRunnable();
                } else if (pressRunnable.targetView != null) {
                    pressRunnable.targetView.removeCallbacks(pressRunnable);
                }
                pressRunnable.setPressPoint(event.getX(), event.getY());
                pressRunnable.setTargetView(targetView);
                // The runnable is not removed on UP; clearing pendingClick is what stops it from
                // firing.
                targetView.postDelayed(pressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // A fixed 20 px tolerance in raw pixels, separate from touchSlop, cancels the
                // pending long press.
                if (Math.abs(event.getX() - longPressX) > 20 || Math.abs(event.getY() - longPressY) > 20) {
                    pendingClick = false;
                }

                boolean result = false;
                if (!isDragging && isHorizontalDrag(event.getX(), event.getY())) {
                    isDragging = true;
                }
                if (isDragging) {
                    // lastX minus the current x: moving the finger 12 px left gives dx 12, which
                    // increases scrollX.
                    result = scrollBy((int) (lastX - event.getX()));
                }

                // Updated even when not dragging, so the first dragging step covers only the
                // movement since the previous MOVE.
                lastX = event.getX();

                if (result) {
                    setRecyclerScrollState(RecyclerView.SCROLL_STATE_SETTLING);
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                pendingClick = false;
                if (isDragging) {
                    // Two swipe cases snap by distance instead of flinging. With originX 300, a
                    // start at 300 and a right swipe, a position of 200 (100 moved) returns to
                    // 300, while 100 (200 moved) goes to 0. With originX 0, both branches target
                    // 0.
                    if (startScrollX <= originX && downX < event.getX()) {
                        //起始位置不超过原始位置且手指向右滑动：滑动距离不足135时回到原始位置，否则滑到0
                        if (startScrollX - getSlidingScrollX() < 135.0F) {
                            scrollToX(originX);
                        } else {
                            scrollToX(0);
                        }
                    } else if (originX != 0 && startScrollX == 0 && downX > event.getX()) {
                        //起始位置为0且手指向左滑动：滑动距离不足135时回到0，否则回到原始位置
                        if (getSlidingScrollX() < 135.0F) {
                            scrollToX(0);
                        } else {
                            scrollToX(originX);
                        }
                    } else {
                        handleFling();
                    }
                }

                // A tap needs both axes of the UP within touchSlop of the recorded click point,
                // and no animation aborted by this gesture's DOWN.
                if (Math.abs(event.getX() - clickDownX) < touchSlop && Math.abs(event.getY() - clickDownY) < touchSlop && !isAborted) {
                    callback.onItemPressed(event.getX(), event.getY(), false);
                }

                updateParentIntercept(callback, parentView);

                // The UP counts as consumed only for drags; taps return false.
                if (isDragging) {
                    return true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                pendingClick = false;
                if (isDragging) {
                    // A cancelled drag still flings or snaps, so the item does not stop midway.
                    handleFling();
                }

                updateParentIntercept(callback, parentView);
                break;
        }

        return false;
    }

    /**
     * @return true 已消耗 false未消耗({@link View#onTouchEvent(MotionEvent)})
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        addTrackerMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();

                // Captures the position and range at the start of each gesture; updateScrollRange
                // also clears isDragging.
                scrolledX = getSlidingScrollX();
                updateScrollRange();

                // Stops any fling or snap under the finger and records whether one was running.
                abortScroll();
                if (callback.isSlidable()) {
                    parentView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // When the callback says the item cannot slide, horizontal drags are still
                // intercepted unless isInterceptBlocked returns true.
                if (!callback.isSlidable()) {
                    if (callback.isInterceptBlocked()) {
                        return false;
                    }

                    if (isHorizontalDrag(event.getX(), event.getY())) {
                        return true;
                    }
                } else {
                    // Slidable items take every MOVE, and the ancestors are told whether they may
                    // intercept.
                    requestParentIntercept(parentView, event);
                    return true;
                }

                break;
        }

        // DOWN is never intercepted, so children still receive it.
        return false;
    }


    /**
     * 设置标识，判断当前ViewSlideHelper使用对象是否为ViewPager的Item。若在ViewPager的Item中使用，
     * 发生slide事件时，{@link #parentView}的父控件，即ViewPager是否拦截事件取决于当前宿主{@link #parentView}的父控件
     * 是否拦截事件
     *
     * @param slideInViewPager 为true时，ViewPager是否拦截事件取决于{@link #parentView}的父控件是否拦截事件
     */
    public void setSlideInViewPager(boolean slideInViewPager) {
        this.slideInViewPager = slideInViewPager;
    }

    /**
     * 更新自身的parent是否拦截事件
     */
    public void updateParentIntercept(Callback callback, ViewGroup parentView) {
        // Releases the ancestor block only in ViewPager mode; otherwise it stays as set during the
        // gesture.
        if (callback.isSlidable()) {
            if (slideInViewPager) {
                //横向滑动操作点抬起/取消，不再同时影响纵向滚动，使得纵向滑动可以正常继续
                parentView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * 允许parentView的父控件判断是否拦截事件
     */
    public void requestParentIntercept(ViewGroup parentView, MotionEvent event) {
        if (slideInViewPager) {
            parentView.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            // Outside ViewPager mode, ancestors are blocked only while the current movement counts
            // as a horizontal drag.
            parentView.getParent().requestDisallowInterceptTouchEvent(isHorizontalDrag(event.getX(), event.getY()));
        }
    }

    /**
     * 设置宿主RecyclerView当前滑动位置为scrolledX
     *
     * @param scrolledX scrolledX
     */
    public void setScrolledX(int scrolledX) {
        this.scrolledX = scrolledX;
    }

    /**
     * 获取当前RecyclerView滚动的位置scrolledX
     */
    public int getScrolledX() {
        return this.scrolledX;
    }

    public final class LongPressRunnable implements Runnable {

        public View targetView;
        public float pressX;
        public float pressY;

        public void setPressPoint(float pressX, float pressY) {
            this.pressX = pressX;
            this.pressY = pressY;
        }

        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void run() {
            // Requires that no move, UP or CANCEL has cleared pendingClick, and that the view
            // still has a parent.
            if (isPendingClick() && targetView.getParent() != null) {
                callback.onItemPressed(pressX, pressY, true);
            }
        }
    }
}
