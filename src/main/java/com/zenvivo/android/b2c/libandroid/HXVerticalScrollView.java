/*
 * Scrolls a vertical LinearLayout by moving its own scrollY, and hands scroll distance to nested
 * scrollable children once they reach the sticky-header line. Touch input is split between the two
 * touch callbacks: onInterceptTouchEvent records the down point, classifies the gesture and
 * decides whether to intercept, and onTouchEvent turns finger movement into scroll(delta) and a
 * fling on release. computeScroll feeds OverScroller deltas back into that same scroll(delta).
 * scroll sends positive deltas to dispatchScrollUp and negative ones to dispatchScrollDown, which
 * divide the distance between this container and the child at the sticky line, recurse with any
 * remainder, and then refresh sticky views and notify listeners. onMeasure must run first, because
 * it fills effectiveChildren, contentHeight, viewportHeight and maxScrollOffset, which the lookup
 * and clamping code reads.
 */
package com.zenvivo.android.b2c.libandroid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类的功能跟 ScrollView 类似，增加了对内部滚动的 ListView 和 ScrollView 的支持，
 * 可以嵌套多个 HXVerticalScrollView
 * 支持悬浮头部的 View
 */
/**
 * 基于 LinearLayout 实现的 ScrollView
 */
public class HXVerticalScrollView extends LinearLayout {

    public static final String TAG = "HXVerticalScrollView";
    /**
     * Pixels the finger must travel from the down point before updateGestureState treats the
     * gesture as vertical or horizontal.
     */
    public final int touchSlop;// 是否有效移动的安全指数
    /**
     * Used only for flings. computeScroll turns its current Y into a delta against lastFlingY
     * instead of scrolling to it, so fling movement goes through the same nested dispatch as a
     * drag.
     */
    public final OverScroller scroller;
    // 滚动结束的检测处理器
    public ScrollEndHandler scrollEndHandler;
    /**
     * fling ignores any velocity below this value.
     */
    public final int minFlingVelocity;// 最小滑动速度
    /**
     * flingOnRelease caps the computed velocity at this value.
     */
    public final int maxFlingVelocity;// 最大滑动速度
    public OnScrollEndListener scrollEndListener;// 滚动结束回调
    /**
     * Obtained by initVelocityTracker on each down and recycled on up, on cancel and before the
     * next down. It is null between gestures, which onTouchEvent checks before adding movements.
     */
    public VelocityTracker velocityTracker;
    public OnVerticalScrollListener verticalScrollListener;
    public com.zenvivo.android.b2c.libandroid.listener.OnTouchListener touchListener;

    /**
     * 最大滑动距离
     */
    public int maxScrollOffset;
    /**
     * 上一次触摸事件的 y 坐标
     */
    public float lastTouchY = 0;
    /**
     * fling seeds this with the current scrollY, so the first computeScroll delta is measured from
     * where the fling started.
     */
    public int lastFlingY;// the last y fling the view.
    /**
     * Sum of both vertical paddings plus the heights and vertical margins of every non-GONE child,
     * computed in onMeasure. canScrollVertically and computeVerticalScrollRange read it.
     */
    public int contentHeight;// 内容高度
    /**
     * Measured height of this view, set in onMeasure.
     */
    public int viewportHeight;// 显示窗口的高度
    /**
     * 当前手势方向
     */
    public int gestureState = TOUCH_MODE_NONE;
    /**
     * 记录 down 事件的坐标，以便在 onInterceptTouchEvent 中使用
     */
    public float downX;
    /**
     * View-relative down Y. handleTouchDown uses it to find touchTarget, and onInterceptMove uses
     * it to get the drag direction and distance.
     */
    public float downY;
    /**
     * Screen coordinates of the down point. isTouchInView compares them with getLocationOnScreen
     * bounds, which are also in screen space.
     */
    public float downRawX;
    public float downRawY;
    /**
     * down 时的 target
     * 目前仅用于判断 down 和 Move时满足条件时是否拦截事件
     */
    public View touchTarget;
    /**
     * 每次布局时是否自动重置底部悬浮位置
     */
    public boolean autoResetStickyBottom = false;

    /**
     * The positive value matches canScrollVertically's positive branch, so DIRECTION_UP asks
     * whether content remains below. scrollHandler also uses these values as message what codes.
     */
    public static final int DIRECTION_UP = 1;// 向上滚动，即滚动到底部的方向
    public static final int DIRECTION_DOWN = -1;// 向下滚动，即滚动到顶部的方向

    public static final int TOUCH_MODE_NONE = 0;
    /**
     * onInterceptMove scrolls only in this state. updateGestureState sets it once the vertical
     * travel passes the slop and exceeds the horizontal travel.
     */
    public static final int TOUCH_MODE_DRAG = 1;// 垂直拖拽
    /**
     * Set when horizontal travel passes the slop first. Interception then depends on whether the
     * touched child can scroll horizontally.
     */
    public static final int TOUCH_MODE_FLING = 2;// 水平拖动
    public static final int TOUCH_MODE_STICKY = 3;

    /**
     * Default duration used by scrollToBottom, scrollToTop and scrollToChildView.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 500;
    /**
     * Default duration used by the two-argument smoothScrollTo.
     */
    public static final int DEFAULT_ANIMATION_DURATION_200 = 200;

    /**
     * Repeats a fixed scroll step on the main thread. Each message scrolls by arg1, and while
     * movement in direction what is still possible, the handler posts an identical message after
     * arg2 milliseconds. onDetachedFromWindow removes pending messages.
     */
    public final Handler scrollHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrollY = msg.arg1;// 滚动的距离
            int direction = msg.what;
            scroll(scrollY);
            // Child at the top edge of the visible area after this step. Its own scrollability
            // keeps the loop going after this container reaches its end.
            View child = findChildAt(getScrollY() + getPaddingTop());// 目前的位置所在的 child
            // 判断能否继续滚动，使用 canScrollUp 或 canScrollDown 确定方向
            boolean canScroll = (canScrollUp() || HXVerticalScrollUtil.canScrollDown(child)) && direction ==
                    DIRECTION_UP
                    || (canScrollDown() || HXVerticalScrollUtil.canScrollUp(child)) && direction ==
                    DIRECTION_DOWN;
            if (canScroll) {
                int delay = msg.arg2;// 时间间隔
                // A new message is obtained because the Looper recycles msg once handleMessage
                // returns, so msg cannot be resent.
                Message message = Message.obtain();
                message.arg1 = scrollY;
                message.arg2 = delay;
                message.what = direction;
                scrollHandler.sendMessageDelayed(message, delay);
            }
        }
    };
    /**
     * Reused buffer for getLocationOnScreen in isTouchInView, so no array is allocated per check.
     */
    public int[] locationOnScreen = new int[2];
    /**
     * Offset restored from saved state. onLayout applies it on the next changed layout, after the
     * content has been measured. A value of 0 means nothing is pending.
     */
    public int pendingRestoreScrollY = 0;
    /**
     * When true, onTouchEvent consumes every event without scrolling. Interception logic still
     * runs.
     */
    public boolean disableTouchEvent = false;// 是否禁用TouchEvent
    // 不能向下滚动时不拦截向下拖动的事件
    public boolean notInterceptWhenCannotScrollDown = true;
    /**
     * Set by resetStickyBottom and cleared by the next onLayout after it repositions the fixed
     * views.
     */
    public boolean stickyBottomResetPending = false;

    // 虚拟悬浮高度
    public int virtualStickHeight = 0;

    /**
     * 跟吸顶布局有关的管理器
     */
    public StickyProcesser stickyProcesser;
    /**
     * Non-GONE children as of the last onMeasure. findChildAt reads this list, so a measure pass
     * is needed before any scroll or touch handling.
     */
    public List<View> effectiveChildren;

    // 本次触摸是否已通知滚动开始
    public boolean scrollStartNotified;
    // 是否抑制当前事件流的拦截传递
    // 处理多点触控松开单个手指时，避免误判
    public boolean interceptSuppressed = false;

    /**
     * 向上滚动。
     * 具体含义：子项的位置尝试向上移动
     *
     * @param scrollY 向上滚动的距离
     * @return 1表示已消耗，0表示未消耗
     */
    public final int dispatchScrollUp(int scrollY) {
        // Works in content coordinates: total is the y of the visible top edge inside the content.
        // A child is parked at the sticky line when its top minus the header height equals total.
        int currentScrollY = getScrollY();
        int total = getPaddingTop() + currentScrollY;
        // First finds the child below the header that is currently stuck. Then it asks
        // stickyProcesser how tall the header stack is for that child, and that height sets the
        // line where a scrolling child parks.
        View currentStickyView = findChildAt(stickyProcesser.getCurrentStickyHeight() + virtualStickHeight + total);
        int stickyHeight = stickyProcesser.getHeaderHeightFor(currentStickyView) + virtualStickHeight;
        View child = findChildAt(total + stickyHeight);
        final View target = HXVerticalScrollUtil.findVerticalScrollTarget(child);

        // A nested HXVerticalScrollView is offered the whole distance first. If it returns 1, it
        // consumed everything and nothing moves here.
        if (target != this && target instanceof HXVerticalScrollView) {
            final int direction = ((HXVerticalScrollView) target).dispatchScrollUp(scrollY);
            if (direction == 1) {
                return direction;
            }
        }

        if (target instanceof IGestureScroller) {
            IGestureScroller verticalScroller = (IGestureScroller) target;
            // If the child is parked and its IGestureScroller takes upward gestures while sticky,
            // the fling stops and 0 is returned, leaving the movement to that scroller.
            if (total == child.getTop() - stickyHeight) {
                if (verticalScroller.useGesture() && verticalScroller.canScrollVerticalWhenSticky(1)) {
                    abortFling();
                    return 0;
                }
            }
        }

        // Consumption is capped by how far the target can still scroll, and a non-positive value
        // leaves the full request. Example: scrollY 50 with couldScroll 20 gives consumeY 20 and
        // 30 left over.
        int couldScroll = HXVerticalScrollUtil.getScrollDistanceDown(target, total);

        int consumeY = scrollY;
        // couldScroll大于0表示还可以向下滚动
        if (couldScroll > 0) {
            consumeY = Math.min(couldScroll, scrollY);
        }
        boolean isTargetCouldScrollDown = HXVerticalScrollUtil.canScrollDown(target);
        // When this container is at its maximum offset and the target cannot move further, the
        // fling is stopped so the scroller stops producing deltas.
        if (currentScrollY == maxScrollOffset && !isTargetCouldScrollDown) {
            abortFling();
            return 0;
        }
        boolean isScrollMyselfChild = isScrollMyselfChild(target);
        int remainY;
        // 子项已悬停到头部位置时，由子项自身滚动
        if (isTargetCouldScrollDown && !isScrollMyselfChild && child != this
                && total == child.getTop() - stickyHeight) {
            scrollViewBy(target, consumeY);
            scheduleScrollEnd();
            remainY = scrollY - consumeY;
        } else {
            // Otherwise this container moves. With no content left below, nothing is consumed.
            if (!canScrollUp()) {
                return 0;
            }
            // 继续向上滚动到再下一层
            View nextChild = findChildAt(total + consumeY + stickyHeight);
            View nextTarget = HXVerticalScrollUtil.findVerticalScrollTarget(nextChild);
            boolean nextChildCanScrollDown = (HXVerticalScrollUtil.canScrollDown(nextTarget) ||
                    stickyProcesser.isStickyView(nextTarget)) && !isScrollMyselfChild(nextChild);
            int resultScrollY;
            if (nextChild != this && child != nextChild && nextChildCanScrollDown) {
                // 先停在下一个子项的悬浮位置
                resultScrollY = nextChild.getTop() - getPaddingTop() - stickyHeight;
                remainY = scrollY + currentScrollY - resultScrollY;
            } else {
                resultScrollY = currentScrollY + consumeY;
                remainY = scrollY - consumeY;
            }
            // Returning 0 when the position would not change keeps the recursion below from
            // looping without progress.
            if (currentScrollY == resultScrollY) {
                return 0;
            }
            // Clamped to the range from 0 to maxScrollOffset.
            scrollToClamped(resultScrollY);
            scheduleScrollEnd();
        }
        // 剩下的滚动距离继续传递
        if (remainY > 0) {
            return dispatchScrollUp(remainY);
        }
        // 1 tells a nesting parent that the distance was handled here.
        return 1;//完全消耗
    }

    public HXVerticalScrollView(Context context) {
        this(context, null);
    }

    public HXVerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The sticky processor is created before measure or layout can use it. Orientation is forced
     * to vertical, and the slop and fling limits come from ViewConfiguration's density-scaled
     * values.
     */
    public HXVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stickyProcesser = new StickyProcesser(this);
        setOrientation(LinearLayout.VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new OverScroller(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Per-child flags that this container reads during measure, scroll dispatch and sticky
     * handling. Inflation from XML reads them from the hxVerticalScrollView styleable. Params
     * built in code start with every flag false.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * 当前是否是自身滚动的子项
         */
        public boolean isScrollMyself = false;
        /**
         * 是否悬浮
         */
        public boolean isSticky = false;
        /**
         * 是否悬浮于底部
         */
        public boolean isStickyBottom = false;

        /**
         * 判断 当前布局是否是自我测量
         */
        public boolean isMeasureSelf = false;
        /**
         * 测量高度时是否减去悬浮头部高度
         */
        public boolean isSubStickHeight = false;

        /**
         * 测量高度时是否减去虚拟悬浮高度
         */
        public boolean isSubVirtualStickHeight = false;

        public void setMeasureSelf(boolean measureSelf) {
            isMeasureSelf = measureSelf;
        }

        public void setScrollMyself(boolean scrollMyself) {
            isScrollMyself = scrollMyself;
        }

        public void setSticky(boolean sticky) {
            isSticky = sticky;
        }

        public void setStickyBottom(boolean stickyBottom) {
            isStickyBottom = stickyBottom;
        }

        public void setSubStickHeight(boolean subStickHeight) {
            isSubStickHeight = subStickHeight;
        }

        public void setSubVirtualStickHeight(boolean subVirtualStickHeight) {
            isSubVirtualStickHeight = subVirtualStickHeight;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Each flag defaults to false when its attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hxVerticalScrollView);
            if (typedArray == null) {
                return;
            }
            isScrollMyself = typedArray.getBoolean(R.styleable.hxVerticalScrollView_isScrollMyself, false);
            isSticky = typedArray.getBoolean(R.styleable.hxVerticalScrollView_isSticky, false);
            isStickyBottom = typedArray.getBoolean(R.styleable.hxVerticalScrollView_isStickyBottom, false);
            isSubStickHeight = typedArray.getBoolean(R.styleable.hxVerticalScrollView_isSubStickHeight, false);
            isSubVirtualStickHeight = typedArray.getBoolean(R.styleable.hxVerticalScrollView_isSubVirtualStickHeight, false);
            isMeasureSelf = typedArray.getBoolean(R.styleable.hxVerticalScrollView_isMeasureSelf, false);
            // Returns the TypedArray to the shared pool once all flags have been read.
            typedArray.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Copies only width and height. generateLayoutParams copies margins separately when the
         * source has them.
         */
        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams lp = new LayoutParams(p);
        if (p instanceof MarginLayoutParams) {
            MarginLayoutParams mp = (MarginLayoutParams) p;
            lp.setMargins(mp.leftMargin, mp.topMargin, mp.rightMargin, mp.bottomMargin);
        }
        return lp;
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * 判断child是否为未隐藏的直接子项
     */
    public final boolean isDirectChild(View child) {
        // GONE children are rejected before the scan. The scan compares identity only, so a
        // grandchild returns false.
        if (child == null) {
            return false;
        }
        if (child.getVisibility() == View.GONE) {
            return false;
        }
        int size = getChildCount();
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (child == getChildAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前是否是自身滚动的子项
     */
    public final boolean isScrollMyselfChild(View view) {
        // Returns false for null or for params that are not this class's LayoutParams.
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            return ((LayoutParams) layoutParams).isScrollMyself;
        }
        return false;
    }

    /**
     * 判断当前布局是否是自身进行测量的子项
     */
    public boolean isMeasureSelf(View view) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            return ((LayoutParams) layoutParams).isMeasureSelf;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending step messages stops any scrollToTop/BottomWithEveryChild loop after
        // detach.
        scrollHandler.removeCallbacksAndMessages(null);
        pendingRestoreScrollY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The old tracker is freed before handleTouchDown obtains a fresh one.
                recycleVelocityTracker();
                handleTouchDown(ev);
                // Touches inside an IScrollSelf child's own scroll area are never intercepted on
                // down.
                if (isTouchInScrollSelf(touchTarget)) {
                    return false;// 自我滚动子项不进行拦截
                }
                break;
            case MotionEvent.ACTION_MOVE:
                return onInterceptMove(ev);
            case MotionEvent.ACTION_UP:
                handleScrollEnd(false);
                return onInterceptMove(ev);
            case MotionEvent.ACTION_POINTER_UP:
                // Stays set for the rest of the gesture, and onInterceptMove then returns false
                // immediately.
                interceptSuppressed = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                handleScrollEnd(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableTouchEvent) {// 禁用触屏
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                scrollByTouchMove(ev);
                handleScrollEnd(true);
                break;
            case MotionEvent.ACTION_UP:
                // The velocity must be read before the tracker is recycled on the next line.
                flingOnRelease();
                recycleVelocityTracker();
                handleScrollEnd(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                lastTouchY = 0;
                handleScrollEnd(false);
                break;
        }
        // After up or cancel the tracker is already null, so those events are not recorded.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * 是否应该拦截子View的触摸事件
     * <p>
     * 当返回true时，如果子View是可以滑动的，则子View无法滑动
     * 返回false时，如果子View是可以滑动的，则子View可以滑动
     */
    public final Boolean onInterceptMove(MotionEvent ev) {
        if (interceptSuppressed) {
            return false;
        }
        float moveY = ev.getY();
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(moveY - downY);
        updateGestureState(dx, dy);
        // 垂直方向的手势
        if (gestureState == TOUCH_MODE_DRAG) {
            // true means the finger moves down the screen, toward the top of the content.
            boolean orientation = moveY - downY > 0;// 方向，true==向下拖拽
            // A parked gesture-driven child that accepts this direction keeps the events.
            boolean canSticky = canStickyScroll(orientation);
            if (canSticky) {
                return false;
            }
            // At the top with the finger moving down, the event is left to children or outer
            // parents.
            if (notInterceptWhenCannotScrollDown && orientation && !canScrollDown()) {
                return false;
            }
            if (isTouchInScrollSelf(touchTarget)) {
                return false;
            }
            if (isTouchInMultiScrollSelf(touchTarget, orientation)) {
                return false;
            }
            // The child scrolls first when three conditions hold: its scroll target can scroll up,
            // the finger moves down, and the container's top edge has not reached that child's
            // top. This applies only while no header is stuck and the virtual height is 0.
            if (touchTarget != null && touchTarget != this) {
                View verticalScrollTarget = HXVerticalScrollUtil.findVerticalScrollTarget(touchTarget);
                boolean canScrollUp = HXVerticalScrollUtil.canScrollUp(verticalScrollTarget);
                // 如果子View能向上滚，且在悬浮位以下，且向下滚动 则优先处理子View滑动
                if (orientation && canScrollUp && getScrollY() + getPaddingTop() < touchTarget.getTop()
                        && stickyProcesser.getCurrentStickyHeight() + virtualStickHeight == 0) {
                    return false;
                }
            }
            // 自身滚动作为判断
            if (isScrollMyselfChild(touchTarget)) {
                return !(orientation
                        ? HXVerticalScrollUtil.canScrollUp(touchTarget)
                        : HXVerticalScrollUtil.canScrollDown(touchTarget));
            }

            // Once intercepted, this move is recorded and applied at once, because the child
            // receives a cancel and onTouchEvent only sees the following events.
            velocityTracker.addMovement(ev);
            scrollByTouchMove(ev);
            return true;
            // 水平方向的手势
        } else if (dx < touchSlop && dy < touchSlop) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return HXVerticalScrollUtil.canScrollHorizontally(touchTarget);
        }
    }

    /**
     * 是否存在多个自身滚动
     */
    public final boolean isTouchInMultiScrollSelf(View touchView, boolean isDown) {
        // Returns the result for the first listed view that contains the down point: canScrollUp
        // for a downward drag, canScrollDown otherwise. If no listed view contains it, returns
        // false.
        if (!(touchView instanceof IMultiScrollSelf)) {
            return false;
        }
        IMultiScrollSelf mScrollSelf = (IMultiScrollSelf) touchView;
        View[] multiScrollArray = mScrollSelf.getScrollSelfView();
        if (multiScrollArray == null || multiScrollArray.length == 0) {
            return false;
        }
        for (View view : multiScrollArray) {
            if (isTouchInView(view)) {
                if (isDown) {
                    return HXVerticalScrollUtil.canScrollUp(view) ? true : false;
                }
                return HXVerticalScrollUtil.canScrollDown(view) ? true : false;
            }
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed || stickyBottomResetPending || autoResetStickyBottom) {// 布局发生改变时，重新定位
            stickyBottomResetPending = false;
            stickyProcesser.updateFixedViewPosition();
        }

        if (changed && pendingRestoreScrollY != 0) {
            final int savedScrollY = pendingRestoreScrollY;
            // Cleared before scrolling so later layouts do not reapply it.
            pendingRestoreScrollY = 0;
            scrollToClamped(savedScrollY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sticky views are refreshed before getHeaderHeightFor is used below.
        stickyProcesser.refreshStickyViews();// 重新获取悬浮布局
        contentHeight = getPaddingBottom() + getPaddingTop();// 先存下 padding bottom+top 高度
        effectiveChildren = getEffectiveChildren();
        int effectiveSize = effectiveChildren.size();
        int selfHeight = getMeasuredHeight();
        LayoutParams lp;
        for (int i = 0; i < effectiveSize; i++) {
            View view = effectiveChildren.get(i);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (p instanceof LayoutParams) {
                lp = (LayoutParams) p;
            } else {
                lp = null;
            }
            // Exact height equals the view height minus the paddings, this child's header height
            // and, if flagged, the virtual height. Example: 1000 − 0 − 120 − 30 = 850.
            if (lp != null && lp.isSubStickHeight && p.height == LayoutParams.MATCH_PARENT) {
                measureChild(view, MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(selfHeight - getPaddingTop() - getPaddingBottom() - stickyProcesser.getHeaderHeightFor(view) - (lp.isSubVirtualStickHeight ? virtualStickHeight : 0), MeasureSpec
                        .EXACTLY));
            } else if (p.height == LayoutParams.MATCH_PARENT) {
                // A match_parent child flagged isSubVirtualStickHeight loses only the virtual
                // height. Other match_parent children get the parent's specs.
                if (lp != null && lp.isSubVirtualStickHeight) {
                    measureChild(view, widthMeasureSpec, MeasureSpec.makeMeasureSpec(selfHeight - getPaddingTop() - getPaddingBottom() - virtualStickHeight, MeasureSpec.EXACTLY));
                } else {
                    measureChild(view, widthMeasureSpec, heightMeasureSpec);
                }
            } else if (p.height == LayoutParams.WRAP_CONTENT && !isMeasureSelf(view)) { // 高度为自适应时限制最大高度
                measureChild(view, MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
                        .makeMeasureSpec(selfHeight * 10, MeasureSpec.AT_MOST));
            }
            contentHeight += view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        }
        // Negative when the content is shorter than the view. scrollToClamped treats that case as
        // a maximum of 0.
        maxScrollOffset = contentHeight - selfHeight;// 计算得到最大可滚动距离
        viewportHeight = selfHeight;// 显示区域高度
    }

    @Override
    public void computeScroll() {
        // Converts the scroller position into a delta. Example: lastFlingY 300 and getCurrY 340
        // give scroll(40).
        if (scroller.computeScrollOffset()) {
            int delta = scroller.getCurrY() - lastFlingY;
            lastFlingY = scroller.getCurrY();
            notifyScrollStart();
            scroll(delta);
            // Keeps frames coming until computeScrollOffset reports that the fling is done.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SaveState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SaveState saveState=(SaveState) state;
        super.onRestoreInstanceState(saveState.getSuperState());
        pendingRestoreScrollY=saveState.scrollY;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Stores the current scrollY alongside the LinearLayout state.
        Parcelable base=super.onSaveInstanceState();
        SaveState saveState=new SaveState(base);
        saveState.scrollY = getScrollY();
        return saveState;
    }

    public interface OnVerticalScrollListener {
        void onScrollStart();

        /**
         * isScrollingDownwards is true for a positive delta, which means toward the end of the
         * content.
         */
        void onScroll(boolean hasSticky, int currentScrollY, boolean isScrollingDownwards);

        default void onScrollDelta(int delta) {
        }
    }

    /**
     * 处理滚动的消息，延迟地调用滚动方法
     */
    public void scrollToBottomWithEveryChild(int scrollY, int delay) {
        // Schedules the first step after the delay. scrollHandler repeats the step until the end
        // is reached.
        Message msg = Message.obtain();
        // HXVerticalScrollView 的 child 可能是 ScrollView 或者 ListView 内部可能滚动
        // 为了滚动结束时各种可能性达到 HXVerticalScrollView 的顶部或者底部
        msg.arg1 = Math.abs(scrollY);
        msg.arg2 = delay;
        msg.what = DIRECTION_UP;
        scrollHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * 处理滚动的消息，延迟地调用滚动方法
     */
    public void scrollToTopWithEveryChild(int scrollY, int delay) {
        Message msg = Message.obtain();
        // Uses a negative step so scroll dispatches toward the top.
        msg.arg1 = -Math.abs(scrollY);
        msg.arg2 = delay;
        msg.what = DIRECTION_DOWN;
        scrollHandler.sendMessageDelayed(msg, delay);
    }

    public void setOnVerticalScrollListener(OnVerticalScrollListener listener) {
        verticalScrollListener = listener;
    }

    public void setOnScrollEndListener(OnScrollEndListener listener) {
        scrollEndListener = listener;
    }

    public void setOnTouchListener(com.zenvivo.android.b2c.libandroid.listener.OnTouchListener listener) {
        touchListener = listener;
    }

    /**
     * 将 HXVerticalScrollView 滚动到最底部
     *
     * @param listener 滚动到最底部的回调
     */
    public void scrollToBottom(OnScrollEndListener listener) {
        scrollToBottom(DEFAULT_ANIMATION_DURATION, listener);
    }

    /**
     * 将 HXVerticalScrollView 滚动到最底部
     * @param duration 持续时间
     * @param listener 滚动到最底部的回调
     */
    public void scrollToBottom(int duration, OnScrollEndListener listener) {
        // The target is contentHeight minus viewportHeight, floored at 0, and only when content
        // remains below. The call returns when already at or past it.
        int currentTop = getScrollY();
        int targetTop = 0;
        if (canScrollUp()) {
            int scrollRange = computeVerticalScrollRange();
            int scrollExtent = computeVerticalScrollExtent();
            targetTop = Math.max(scrollRange - scrollExtent, 0);
        }
        if (currentTop >= targetTop) {
            return;
        }
        animateScrollTo(currentTop, targetTop, duration, listener);
    }

    /**
     * 将 HXVerticalScrollView 滚动到顶部
     *
     * @param listener 滚动到顶部的回调
     */
    public void scrollToTop(OnScrollEndListener listener) {
        scrollToTop(DEFAULT_ANIMATION_DURATION, listener);
    }

    /**
     * 将 HXVerticalScrollView 滚动到顶部
     *
     * @param duration 持续时间
     * @param listener 滚动到顶部的回调
     */
    public void scrollToTop(int duration, OnScrollEndListener listener) {
        // Returns without animating when already at 0 or above.
        int currentTop = getScrollY();
        int targetTop = 0;
        if (currentTop <= targetTop) {
            return;
        }

        animateScrollTo(currentTop, targetTop, duration, listener);
    }

    /**
     * 滚动到某个直接子项
     *
     * @param child    子项
     * @param duration 持续时间
     * @param listener 滚动结束的回调
     */
    public void scrollToChildView(View child, int duration, OnScrollEndListener listener) {
        // Non-direct or GONE children are ignored.
        if (!isDirectChild(child)) {
            return;
        }
        int headerHeight = stickyProcesser.getHeaderHeightFor(child);
        int start = getScrollY();
        // Puts the child's top just below its header stack. Example: top 900, header 100, padding
        // 20 gives 780.
        int end = child.getTop() - headerHeight - getPaddingTop();
        animateScrollTo(start, end, duration, listener);// 保证从当前位置开始
    }

    /**
     * 滚动到某个直接子项
     *
     * @param child    子项
     * @param listener 滚动结束的回调
     */
    public void scrollToChildView(View child, OnScrollEndListener listener) {
        scrollToChildView(child, DEFAULT_ANIMATION_DURATION, listener);
    }

    /**
     * 滑动到某个 y 坐标处
     *
     * @param endY     滑动到的 y 轴坐标
     * @param duration 持续时间
     * @param listener 滚动到 y 坐标处的回调
     */
    public void smoothScrollTo(int endY, int duration, OnScrollEndListener listener) {
        int currentTop = getScrollY();
        animateScrollTo(currentTop, endY, duration, listener);
    }

    /**
     * 滑动到某个 y 坐标处
     *
     * @param endY     滑动到的 y 轴坐标
     * @param listener 滚动到 y 坐标处的回调
     */
    public void smoothScrollTo(int endY, OnScrollEndListener listener) {
        smoothScrollTo(endY, DEFAULT_ANIMATION_DURATION_200, listener);
    }

    /**
     * 判断该view能否向下滑动
     */
    public boolean canScrollDown() {
        return canScrollVertically(DIRECTION_DOWN);
    }

    /**
     * 判断该view能否向上滑动
     */
    public boolean canScrollUp() {
        return canScrollVertically(DIRECTION_UP);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Positive direction means content remains below. Example: contentHeight 2000, viewport
        // 800 and scrollY 1200 give false. Negative direction is true for any nonzero scrollY.
        if (direction > 0) {// 尝试直接向上
            return contentHeight > getScrollY() + viewportHeight;
        } else {// 向下
            return getScrollY() != 0;
        }
    }

    /**
     * 获取距离底部还可滚动的距离
     *
     * @return 底部还可滚动的距离
     */
    public int getCouldScrollBottomOffset() {
        // contentHeight minus scrollY minus viewportHeight. Example: 2000 − 500 − 800 = 700.
        return computeVerticalScrollRange() - computeVerticalScrollOffset() - computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollRange() {
        return contentHeight;
    }

    /**
     * 该View显示的高度
     */
    @Override
    public int computeVerticalScrollExtent() {
        return viewportHeight;
    }

    /**
     * 是否可以手势悬浮滑动且移动方向支持
     * IGestureScroller容器再进行判断
     *
     * @param isDown 是否向下拖动
     */
    public final boolean canStickyScroll(boolean isDown) {
        // True when the touched child is parked at its sticky line, its scroll target is an
        // IGestureScroller with gestures on, and that scroller accepts the direction: −1 for a
        // downward drag, 1 for an upward one.
        View verticalScrollTarget = HXVerticalScrollUtil.findVerticalScrollTarget(touchTarget);
        boolean isSticky = verticalScrollTarget instanceof IGestureScroller
                && isViewSticky(touchTarget);// 当前touch是否被滚动到上面
        if (isSticky) {
            IGestureScroller verticalScroller = (IGestureScroller) verticalScrollTarget;
            if (isDown) {
                if (verticalScroller.useGesture() && verticalScroller.canScrollVerticalWhenSticky(-1)) {
                    return true;
                }
            } else {
                if (verticalScroller.useGesture() && verticalScroller.canScrollVerticalWhenSticky(1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private ScrollEndHandler getScrollEndHandler() {
        // Created lazily. The callback reads scrollEndListener when it fires, so a listener set
        // later still receives it.
        if (scrollEndHandler == null) {
            scrollEndHandler = new ScrollEndHandler();
            scrollEndHandler.setOnScrollListener(() -> {
                if (scrollEndListener != null) {
                    scrollEndListener.onScrollEnd();
                }
            });
        }
        return scrollEndHandler;
    }

    /**
     * 判断 view 是否处于悬浮位置
     */
    public boolean isViewSticky(View view) {
        // Exact equality. Example: top 600, header 100, padding 0 and scrollY 500 give true.
        int headerHeight = stickyProcesser.getHeaderHeightFor(view);
        int top = view.getTop() - headerHeight;
        return getScrollY() + getPaddingTop() == top;
    }

    public final boolean isTouchInView(View view) {
        // Invisible views never count. Edges are inclusive, and the measured size extends the
        // on-screen origin.
        if (view == null || view.getVisibility() == GONE || view.getVisibility() == INVISIBLE) {
            return false;
        }
        view.getLocationOnScreen(locationOnScreen);
        int startX = locationOnScreen[0];
        int startY = locationOnScreen[1];
        int endX = startX + view.getMeasuredWidth();
        int endY = startY + view.getMeasuredHeight();
        return downRawX >= startX && downRawX <= endX && downRawY >= startY && downRawY <= endY;
    }

    /**
     * down 处理。
     * 将每次垂直滚动点击事件看成独立的事件。
     */
    public final void handleTouchDown(MotionEvent ev) {
        // Resets every per-gesture flag, marks the scroll as user-driven and stops any fling
        // before recording the new down point.
        interceptSuppressed = false;
        scrollStartNotified = false;
        lastTouchY = ev.getY();
        gestureState = TOUCH_MODE_NONE;
        handleScrollEnd(true);
        abortFling();
        downX = ev.getX();
        downY = ev.getY();
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        initVelocityTracker();
        velocityTracker.addMovement(ev);// 先计算可追踪的速度

        // getScrollY 相当于偏移距离，因此 scrollY 也是不停变化的
        touchTarget = findChildAt((int) (downY + getScrollY()));
        View verticalScrollTarget = HXVerticalScrollUtil.findVerticalScrollTarget(touchTarget);// 判断是不是可滑动ListView等是则重置
        // Lets a gesture-driven child reset its own state for the new touch.
        if (verticalScrollTarget instanceof IGestureScroller) {
            ((IGestureScroller) verticalScrollTarget).onTouchDown();
        }

        if (touchListener != null) {
            touchListener.onTouch();
        }
    }

    public final boolean isTouchInScrollSelf(View view) {
        if (view instanceof IScrollSelf) {
            return isTouchInView(((IScrollSelf) view).getScrollSelfView());
        }
        return false;
    }

    /**
     * ACTION_UP 时，根据速度进行 fling
     */
    public final void flingOnRelease() {
        if (velocityTracker == null) {
            return;
        }
        // Units of 1000 give pixels per second. The value is negated because a finger moving up
        // reports negative velocity but needs a positive scroll. Example: −3000 gives fling(3000).
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int yVelocity = (int) velocityTracker.getYVelocity();
        fling(-yVelocity);
    }

    /**
     * 开始滚动时，表明滚动已经开始
     */
    public final void notifyScrollStart() {
        // Fires at most once per touch, because handleTouchDown clears the flag.
        if (verticalScrollListener != null && !scrollStartNotified) {
            scrollStartNotified = true;
            verticalScrollListener.onScrollStart();
        }
    }

    public final void notifyScrolled(int deltaY) {
        if (verticalScrollListener != null) {
            // Reports the requested delta, not the distance actually moved.
            boolean hasSticky = stickyProcesser.getCurrentSticky() != null;
            boolean isScrollingDownwards = deltaY > 0;
            verticalScrollListener.onScroll(hasSticky, getScrollY(), isScrollingDownwards);
            verticalScrollListener.onScrollDelta(deltaY);
        }
    }

    public final void handleScrollEnd(boolean isManMade) {
        // Tells the end handler whether a finger is down. This does nothing without a listener.
        if (scrollEndListener != null) {
            getScrollEndHandler().setDragging(isManMade);
        }
    }

    public final void scheduleScrollEnd() {
        if (scrollEndListener != null) {
            getScrollEndHandler().onScrollChanged();
        }
    }

    public void setAutoResetStickyBottom(boolean autoResetStickyBottom) {
        this.autoResetStickyBottom = autoResetStickyBottom;
    }

    /**
     * 手动重置底部吸顶
     */
    public void resetStickyBottom() {
        // Takes effect in the next onLayout. This method does not request a layout itself.
        stickyBottomResetPending = true;
    }

    public void setDisableToucheEvent(boolean disable) {
        disableTouchEvent = disable;
    }

    /**
     * 设置不能向下滚动时是否不拦截向下拖动的事件
     *
     * @param enable 是否开启
     */
    public void setNotInterceptEventWhenCanNotScrollDown(boolean enable) {
        notInterceptWhenCannotScrollDown = enable;
    }

    public void setStickViewTranslateZ(int height) {
        stickyProcesser.setElevation(height);
    }

    /**
     * 设置虚拟浮动高度，作用在于使某些控件的高度不受浮动height影响
     *
     * @param h 虚拟缓冲高度
     */
    public void setVirtualStickHeight(int h) {
        // Kept here for the sticky-line arithmetic and passed on as the processor's offset.
        virtualStickHeight = h;
        stickyProcesser.setStickyOffset(h);
    }

    public void setOnStickyStatusChangeListener(OnStickyStatusChangeListener listener) {
        stickyProcesser.setOnStickyStatusChangeListener(listener);
    }

    public final void updateGestureState(float dx, float dy) {
        // Classifies only from NONE, so the first decision holds for the whole gesture. Example
        // with slop 16: dx 5, dy 20 gives DRAG; dx 30, dy 10 gives FLING; dx 20, dy 20 stays NONE.
        if (gestureState == TOUCH_MODE_NONE) {
            if (dy > touchSlop && dy > dx) {
                gestureState = TOUCH_MODE_DRAG;
            } else if (dx > touchSlop && dy < dx) {
                gestureState = TOUCH_MODE_FLING;
            }
        }
    }

    private List<View> getEffectiveChildren() {
        // Snapshot of the non-GONE children in their current order.
        int size = getChildCount();
        List<View> children = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            children.add(child);
        }
        return children;
    }

    public final void initVelocityTracker() {
        // Reuses an existing tracker by clearing it instead of obtaining another.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * find the child view who is located at position y.
     *
     * @param y position y
     */
    public final View findChildAt(int y) {
        // Uses a half-open range from top to bottom. Positions in gaps, margins or padding, or a
        // list with no children, return this view, which callers compare against.
        int size = effectiveChildren.size();
        if (size == 0) {
            return this;
        }
        for (int i = 0; i < size; i++) {
            View child = effectiveChildren.get(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child.getTop() <= y && child.getBottom() > y) {
                return child;
            }
        }
        return this;
    }

    public final void abortFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    public final void dispatchScroll(int deltaY) {
        // Zero deltas do nothing, and the sign chooses the dispatch direction.
        if (deltaY == 0) {
            return;
        }
        if (deltaY > 0) {// 向上滚动
            dispatchScrollUp(deltaY);
        } else {// 向下滚动
            dispatchScrollDown(deltaY);
        }
    }

    /**
     * handle fling意图
     *
     * @param velocityY 速率
     */
    public void fling(int velocityY) {
        if (Math.abs(velocityY) < minFlingVelocity) {
            return;
        }
        lastFlingY = getScrollY();
        // The unbounded limits mean the scroller never clamps. Limits come from the dispatch
        // methods and scrollToClamped.
        scroller.fling(0, lastFlingY, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer
                .MAX_VALUE);
        postInvalidateOnAnimation();
    }

    /**
     * 滚动实现
     *
     * @param scrollY 相对偏移值，>0 向上滚动，<0 向下滚动
     */
    public void scroll(int scrollY) {
        dispatchScroll(scrollY);
        stickyProcesser.updateSticky();
        stickyProcesser.updateFixedViewPosition();
        notifyScrolled(scrollY);
    }

    public void scrollParent(int y) {
        // Jumps to an absolute position without nested dispatch or sticky updates, and passes y to
        // the listeners.
        scrollToClamped(y);
        notifyScrolled(y);
    }

    public final void scrollToClamped(int y) {
        // Example: maxScrollOffset −100 (content shorter than the view) and y 50 give 0. An
        // unchanged result skips the scrollTo call.
        final int clampedY;
        if (y < 0) {
            clampedY = 0;
        } else if (y > maxScrollOffset) {
            clampedY = Math.max(maxScrollOffset, 0);
        } else {
            clampedY = y;
        }
        if (clampedY == getScrollY()) {
            return;
        }
        super.scrollTo(0, clampedY);
    }

    public final void scrollByTouchMove(MotionEvent event) {
        // A finger moving up by 30 px gives +30, a scroll toward the end. lastTouchY is updated
        // after the scroll.
        int scrollY = (int) (lastTouchY - event.getY());// 手指移动的距离
        notifyScrollStart();
        scroll(scrollY);
        lastTouchY = event.getY();
    }

    /**
     * 向下滑动：滚动容器 scrollY 向上移动
     */
    public final int dispatchScrollDown(int scrollY) {
        // Mirror of dispatchScrollUp with negative distances. The header height here is the stack
        // that is currently stuck.
        int currentScrollY = getScrollY();
        int total = getPaddingTop() + currentScrollY;
        int stickyHeight = stickyProcesser.getCurrentStickyHeight() + virtualStickHeight;
        View child = findChildAt(total + stickyHeight);
        final View target = HXVerticalScrollUtil.findVerticalScrollTarget(child);

        if (target != this && target instanceof HXVerticalScrollView) {
            final int direction = ((HXVerticalScrollView) target).dispatchScrollDown(scrollY);
            if (direction == 1) {
                return direction;
            }
        }
        if (target instanceof IGestureScroller) {
            IGestureScroller verticalScroller = (IGestureScroller) target;
            if (total == child.getTop() - stickyHeight) {
                if (verticalScroller.useGesture() && verticalScroller.canScrollVerticalWhenSticky(-1)) {
                    abortFling();
                    return 0;
                }
            }
        }
        int couldScroll = HXVerticalScrollUtil.getScrollDistanceUp(target, currentScrollY);

        int consumeY = scrollY;
        // couldScroll小于0表示还可以向上滚动
        if (couldScroll < 0) {
            consumeY = Math.max(couldScroll, scrollY);
        }
        boolean isTargetCouldScrollUp = HXVerticalScrollUtil.canScrollUp(target);
        boolean isScrollMyselfChild = isScrollMyselfChild(target);
        int remainY;
        // 子项已悬停到头部位置时，由子项自身滚动
        if (isTargetCouldScrollUp && !isScrollMyselfChild && child != this
                && total == child.getTop() - stickyHeight) {
            scrollViewBy(target, consumeY);
            remainY = scrollY - consumeY;
            scheduleScrollEnd();
        } else {
            // At the top, nothing is consumed.
            if (!canScrollDown()) {
                return 0;
            }
            // 继续向下滚动到再下一层
            View nextChild = findChildAt(total + consumeY + stickyHeight);
            int resultScrollY;
            // A child above its parking line that can still scroll up first stops the container at
            // its parking point. Example: scrollY 300, child top 250, sticky 50, padding 0 give
            // 200, and remainY = consumeY + 100.
            if (child != this && child != nextChild && isTargetCouldScrollUp && !isScrollMyselfChild) {
                // 先停在当前子项的悬浮位置
                resultScrollY = child.getTop() - getPaddingTop() - stickyHeight;
                remainY = consumeY + currentScrollY - resultScrollY;
            } else {
                remainY = scrollY - consumeY;
                resultScrollY = currentScrollY + consumeY;
            }
            if (currentScrollY == resultScrollY) {
                return 0;
            }
            scrollToClamped(resultScrollY);
            scheduleScrollEnd();
        }
        // 剩下的滚动距离继续向下传递
        if (remainY < 0) {
            return dispatchScrollDown(remainY);
        }
        return 1;
    }

    /**
     * 动画滚动
     *
     * @param startY   开始坐标
     * @param endY     结束坐标
     * @param duration 持续时间
     * @param listener 滚动结束的回调
     */
    public final void animateScrollTo(int startY, int endY, int duration, OnScrollEndListener listener) {
        // Negative durations are treated as 0.
        duration = duration < 0 ? 0 : duration;
        // Three keyframes start from the live offset, so when startY equals it the first segment
        // is empty.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), startY, endY);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // Uses View.scrollTo directly, bypassing nested dispatch. Sticky and fixed views are
            // refreshed every frame.
            scrollTo(0, (int) animation.getAnimatedValue());
            stickyProcesser.updateSticky();
            stickyProcesser.updateFixedViewPosition();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 滚动结束的回调
                if (listener != null) {
                    listener.onScrollEnd();
                }
            }
        });

        // A factor of 3 slows the motion sharply near the end.
        animator.setInterpolator(new DecelerateInterpolator(3.0f));
        animator.start();
    }

    public final void scrollViewBy(View view, int distance) {
        // List views move their content with scrollListBy, and other views use scrollBy on
        // themselves.
        if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(distance);
        } else {
            view.scrollBy(0, distance);
        }
    }

    /**
     * ScrollEnd事件监听
     */
    public interface OnScrollEndListener {
        void onScrollEnd();
    }

    /**
     * The offset is written after the superclass state and read back in the same order.
     */
    public static class SaveState extends BaseSavedState {
        public int scrollY;

        public SaveState(Parcelable superState) {
            super(superState);
        }

        public SaveState(Parcel source) {
            super(source);
            scrollY = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollY);
        }

        /**
         * Parcelable requires this creator to rebuild the state from a Parcel.
         */
        public static final Creator<SaveState> CREATOR = new Creator<SaveState>() {

            @Override
            public SaveState createFromParcel(Parcel source) {
                return new SaveState(source);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };
    }
}
