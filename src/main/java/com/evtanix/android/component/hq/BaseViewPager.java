/*
 * ViewPager that also acts as a Component, holding one Component per page and passing background
 * and foreground calls to the page on screen. init registers a listener: onPageSelected only
 * records the new index. When scrolling returns to idle, the earlier page goes to the background,
 * the current one to the foreground, and the previous index catches up. Clear horizontal drags are
 * intercepted here unless a child has asked the pager not to intercept during the current gesture.
 */
package com.evtanix.android.component.hq;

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

public class BaseViewPager extends ViewPager implements Component {
    public static final int INVALID = -1;

    public List<Component> components;

    public boolean disallowIntercept;
    /**
     * Taken from ViewConfiguration in onFinishInflate. A pager built in code without inflation
     * keeps 0 here, so any horizontal move larger than the vertical one is intercepted.
     */
    public int touchSlop;
    public float downX;
    public float downY;

    public int currentIndex = INVALID;
    public int previousIndex = INVALID;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int OnNotifyProcess(String action) {
        return 0;
    }

    /**
     * 按下或取消时重置子控件设置的禁止拦截标记
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            disallowIntercept = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * Example with touchSlop 16: a down at (100, 100) and a move to (130, 110) give xDiff 30 and
     * yDiff 10, so the pager intercepts. A move to (110, 140) gives xDiff 10 and is left to
     * ViewPager's own check.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                float newX = ev.getX();
                float newY = ev.getY();

                float xDiff = newX - downX;
                float yDiff = newY - downY;

                // 拦截viewpager滑动
                if (!disallowIntercept && Math.abs(xDiff) > touchSlop && Math.abs(xDiff) > Math.abs(yDiff)) {
                    return true;
                }
        }

        // ACTION_DOWN and any move not taken above still reach ViewPager's own intercept logic. An
        // exception thrown there is logged, and the event is reported as not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.e(e);
        }
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public void onRemove() {

    }

    /**
     * Only the current page's component is told. Before init, currentIndex is INVALID, so the null
     * components list is never touched.
     */
    @Override
    public void onBackground() {
        if (currentIndex != INVALID) {
            components.get(currentIndex).onBackground();
        }
    }

    @Override
    public void onForeground() {
        if (currentIndex != INVALID) {
            components.get(currentIndex).onForeground();
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onActivity() {

    }

    /**
     * 初始化页面组件，页面滑动停止后切换前后台状态
     */
    public void init(final List<Component> pageComponents, HXUIController uiController) {
        components = pageComponents;
        for (Component component : components) {
            component.onPageFinishInflate(uiController);
        }
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                setCurrentIndex(BaseViewPager.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Example: swiping from page 0 to page 2 sets currentIndex to 2 in
                    // onPageSelected. At idle, page 0 gets onBackground, page 2 gets onForeground
                    // and previousIndex becomes 2. Settling back on the same page sends it
                    // onBackground and then onForeground.
                    case androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE: {
                        if (getPreviousIndex(BaseViewPager.this) != INVALID) {
                            pageComponents.get(getPreviousIndex(BaseViewPager.this)).onBackground();
                        }
                        if (getCurrentIndex(BaseViewPager.this) != INVALID) {
                            pageComponents.get(getCurrentIndex(BaseViewPager.this)).onForeground();
                            setPreviousIndex(BaseViewPager.this, getCurrentIndex(BaseViewPager.this));
                        }
                        RequestUtils.setRequestBlocked(false);
                    }

                    case androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING: {
                        break;
                    }

                    case androidx.viewpager.widget.ViewPager.SCROLL_STATE_SETTLING:
                    default:
                        break;
                }
            }
        });
        // Set after the listener is added, so page 0 counts as both current and previous, and the
        // first swipe away from it sends page 0 to the background.
        currentIndex = (0);
        previousIndex = 0;
    }

    /**
     * These static accessors take the pager explicitly, which lets the anonymous listener in init
     * read and write its fields; each setter returns the value it stored.
     */
    public static int getCurrentIndex(BaseViewPager baseViewPager) {
        return baseViewPager.currentIndex;
    }

    public static int getPreviousIndex(BaseViewPager baseViewPager) {
        return baseViewPager.previousIndex;
    }

    public static int setCurrentIndex(BaseViewPager baseViewPager, int currentIndex) {
        return baseViewPager.currentIndex = currentIndex;
    }

    public static int setPreviousIndex(BaseViewPager baseViewPager, int previousIndex) {
        return baseViewPager.previousIndex = previousIndex;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

}
