/*
 * A ViewPager that leaves vertical drags to its children and acts as a Component, passing
 * lifecycle calls to the page component now shown. mDisallowIntercept is shared by the touch
 * methods. A child sets it during a gesture, and it is cleared at each new down or cancel. init
 * must run first: it stores the pages, adds the listener that moves foreground and background
 * between pages once scrolling settles, and marks page 0 as current.
 */
package com.evtanix.hq.uicomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.RequestUtils;

import java.util.List;

/**
 * 实现上下滑动时，优先让子组件滚动
 */
public class BaseViewPager extends ViewPager implements Component {

    /**
     * Set only in onFinishInflate, so a pager built in code and never inflated keeps 0 here.
     */
    private int mSlop;
    private float mLastX;
    private float mLastY;
    private List<Component> mComponentList;
    private int mCurrentIndex = INVALID;
    private int mLastForegroundPageIndex = INVALID;
    private boolean mDisallowIntercept;

    public static final int INVALID = -1;


    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下或取消时重置禁止拦截标记
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A child's disallow request lasts one gesture. Clearing it here lets the next gesture
            // be intercepted again.
            mDisallowIntercept = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Distances are measured from the down point, since mLastX and mLastY are not
                // updated on moves. With a slop of 16, dx 30 and dy 10 is intercepted, while dx 30
                // and dy 40 leaves the drag to the child.
                float distanceX = x - mLastX;
                float distanceY = y - mLastY;
                //子组件未禁止拦截且横向滑动超过阈值时，由ViewPager拦截
                if (!mDisallowIntercept && Math.abs(distanceX) > mSlop && Math.abs(distanceX) > Math.abs(distanceY)) {
                    return true;
                }
                break;
        }

        try {
            // Exceptions from the base class are logged and treated as no interception.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        super.requestDisallowInterceptTouchEvent(b);
        mDisallowIntercept = b;
    }

    public void init(final List<Component> componentList, HXUIController controller) {
        mComponentList = componentList;
        for (Component component : componentList) {
            component.onPageFinishInflate(controller);
        }
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At idle the previous foreground page goes to background before the current page
                // comes to foreground. For example, a swipe from page 0 to 1 sets mCurrentIndex to
                // 1 in onPageSelected. Here, page 0 then gets onBackground, page 1 gets
                // onForeground, and mLastForegroundPageIndex becomes 1. Settling back on the same
                // page runs both calls on that one page.
                if (state == SCROLL_STATE_IDLE) {
                    if (mLastForegroundPageIndex != INVALID) {
                        mComponentList.get(mLastForegroundPageIndex).onBackground();
                    }
                    if (mCurrentIndex != INVALID) {
                        mComponentList.get(mCurrentIndex).onForeground();
                        mLastForegroundPageIndex = mCurrentIndex;
                    }

                    RequestUtils.sendBackgroundRequest(false);

                }
            }
        });

        // Page 0 is taken as current and foreground, so the list must be non-empty before
        // onForeground or onBackground is called.
        mCurrentIndex = 0;
        mLastForegroundPageIndex = 0;
    }

    @Override
    public void onBackground() {
        // Before init both indexes are INVALID, so this method and onForeground do nothing.
        if (mCurrentIndex != INVALID) {
            mComponentList.get(mCurrentIndex).onBackground();
        }
    }

    @Override
    public void onForeground() {
        if (mCurrentIndex != INVALID) {
            mComponentList.get(mCurrentIndex).onForeground();
        }
    }

    /**
     * The remaining Component callbacks do nothing, and OnNotifyProcess always returns 0.
     */
    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public int OnNotifyProcess(String jsonData) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

}
