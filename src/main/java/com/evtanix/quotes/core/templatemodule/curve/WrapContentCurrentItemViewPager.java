/*
 * ViewPager that sizes its height to the current page and can stop intercepting horizontal drags.
 * While attached, it listens on a curve-area event stream that sets scrollLocked; zoneStatState
 * and zoneStatDragStatus are set from outside. onInterceptTouchEvent reads these flags to leave
 * move events with the child, and onMeasure measures the current page with unconstrained height
 * before fixing the pager's own height.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.busannocore.BusAnno;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsQuoteCurveAreaEvent;

/**
 * Introduction:周期可变viewPager，用于外层包裹周期可变k线（ZoneStatIndexGraph）
 */
public class WrapContentCurrentItemViewPager extends ViewPager {

    public static final String TAG = "WrapCiViewPager";

    public boolean scrollLocked = false;
    public boolean zoneStatState = false;
    /**
     * Kept in a field so that the same observer instance can be removed on detach.
     */
    public Observer scrollLockObserver;
    public int zoneStatDragStatus = 0;

    /**
     * API 同 {@link ViewPager#ViewPager(Context)}
     */
    public WrapContentCurrentItemViewPager(Context context) {
        super(context);
    }

    /**
     * API 同 {@link ViewPager#ViewPager(Context, AttributeSet)}}
     */
    public WrapContentCurrentItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the child whose view id equals the current item index, so pages need ids 0, 1, 2
     * and so on. Otherwise the result is null and onMeasure keeps the incoming spec.
     */
    public final View getCurrentView() {
        return findViewById(getCurrentItem());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh observer is created on each attach and stored, so the removal in
        // onDetachedFromWindow matches it.
        scrollLockObserver = scroll -> scrollLocked = (Boolean) scroll;
        BusAnno.Companion
                .getInstance()
                .createProxy(EventsDefineAsQuoteCurveAreaEvent.class)
                .curveAreaEvent()
                .observeForever(scrollLockObserver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusAnno.Companion
                .getInstance()
                .createProxy(EventsDefineAsQuoteCurveAreaEvent.class)
                .curveAreaEvent()
                .removeObserver(scrollLockObserver);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is refused. Down and up events still reach super, while a locked drag
        // stays with the child.
        if (scrollLocked && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        // Zone-stat drags block moves only when zoneStatState is on and the status is 1, 2 or 4.
        if (zoneStatState && ev.getAction() == MotionEvent.ACTION_MOVE && isZoneStatDragging()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getCurrentView();
        if (view != null) {

            // An UNSPECIFIED height lets the page report its natural height, which measureHeight
            // then fits to the parent's spec.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = measureHeight(heightMeasureSpec, view);

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 确定测量高度
     *
     * @param measureSpec 测量规格
     * @param view        View
     * @return int 实际高度
     */
    public final int measureHeight(int measureSpec, View view) {
        // EXACTLY takes the parent's size. AT_MOST caps the page height, so a page of 800 with
        // AT_MOST 600 gives 600. UNSPECIFIED keeps the page height as is.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = view.getMeasuredHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    // 当前拖动状态是否属于区间统计相关的拖动
    public final boolean isZoneStatDragging() {
        return zoneStatDragStatus == 1 ||
                zoneStatDragStatus == 2 ||
                zoneStatDragStatus == 4;
    }

    public void setZoneStatDragStatus(int zoneStatDragStatus) {
        this.zoneStatDragStatus = zoneStatDragStatus;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Always reports that it can scroll horizontally, whatever the direction or page count.
        return true;
    }

    public void setZoneStatState(boolean zoneStatState) {
        this.zoneStatState = zoneStatState;
    }
}
