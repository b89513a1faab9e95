/*
 * ViewPager that draws a row of page dots near its bottom edge and keeps the highlighted dot in
 * step with the selected page. The selected position is taken modulo pageCount, so an adapter with
 * more positions than pages still maps onto the dots. Every touch is first recorded in an
 * HsHorizontalScrollerHelper together with the parent view. As an intercept listener for
 * HXUIViewScroller, it reports whether a touch falls within the parent's bounds.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.PageIndex;
import com.evtanix.hq.uicomponent.view.HsHorizontalScrollerHelper;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

public class BankuaiViewPager extends ViewPager implements HXUIViewScroller.InterceptTouchListener {
    public static final int DEFAULT_PAGE_COUNT = 2;
    public PageIndex pageIndex = null;
    /**
     * Dots are drawn only when this list, set through setmViewList, holds more than one view.
     */
    public ArrayList<View> viewList = null;
    public int currentPosition = 0;
    public int pageCount = DEFAULT_PAGE_COUNT;
    /**
     * Created in initView, which both constructors call, so it exists before any touch arrives.
     */
    public HsHorizontalScrollerHelper scrollerHelper;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (viewList != null && viewList.size() > 1) {
            drawPageIndex(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is recorded before the pager handles it, so the helper sees it even if
        // dispatch fails. Any exception from the pager's own dispatch is caught, and the event is
        // reported as not handled.
        scrollerHelper.recordMotionEvent(ev, getParent());
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    private void drawPageIndex(Canvas canvas) {
        if (pageIndex == null) {
            pageIndex = new PageIndex(getContext());
        }
        // Shifting by scrollX keeps the dots at a fixed place on screen while pages scroll
        // underneath, 11 dp above the bottom edge. The reverse translate restores the canvas for
        // anything drawn afterwards.
        int scrollX = getScrollX();
        int translateY = getHeight() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_11);
        canvas.translate(scrollX, translateY);
        pageIndex.draw(canvas);
        canvas.translate(-scrollX, -translateY);
    }

    public BankuaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BankuaiViewPager(Context context) {
        super(context);
        initView();
    }

    public void initTheme() {
        pageIndex.setCurrentColor(
                ThemeManager.getColor(getContext(), R.color.hxui_common_color_indicator_selected));
        pageIndex.setDefaultColor(
                ThemeManager.getColor(getContext(), R.color.hxui_common_color_indicator_normal));
    }

    public void initView() {
        // pageIndex must exist before initTheme runs, because initTheme uses it without a null
        // check.
        pageIndex = new PageIndex(getContext());
        pageIndex.setWidth(getResources().getDimensionPixelSize(R.dimen.hxui_dp_5));
        pageIndex.setHeight(getResources().getDimensionPixelSize(R.dimen.hxui_dp_5));
        pageIndex.setSpace(getResources().getDimensionPixelSize(R.dimen.hxui_dp_7));
        pageIndex.setPosition(1);
        pageIndex.setType(2);
        pageIndex.setCount(pageCount);
        initTheme();

        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // With pageCount 2 and position 5, the highlighted dot is 1, and currentPosition
                // keeps the same reduced index.
                int realPos = position % pageCount;
                pageIndex.setCurrentIndex(realPos);
                currentPosition = realPos;
                // Redraws the pager because the dots are painted in dispatchDraw, not as a child
                // view.
                invalidate();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        scrollerHelper = new HsHorizontalScrollerHelper();
    }

    public void setmViewList(ArrayList<View> mViewList) {
        viewList = mViewList;
    }

    /**
     * 设置页数
     */
    public void setCount(int count) {
        if (pageIndex != null) {
            // pageCount changes only when pageIndex exists, which keeps the modulo in
            // onPageSelected and the dot count equal. count must not be zero, because
            // onPageSelected divides by it.
            pageCount = count;
            pageIndex.setCount(count);
            pageIndex.invalidate();
            invalidate();
        }
    }

    @Override
    public boolean isNeedInterceptTouchEvent(MotionEvent event) {

        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        View parent = (View) getParent();
        Rect frame = new Rect();
        parent.getHitRect(frame);
        // Checks the event's touch point against the parent's hit rectangle.
        boolean isInRect = frame.contains(touchX, touchY);

        return isInRect;
    }
}
