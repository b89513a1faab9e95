/*
 * Hosts fund-flow pages in a ViewPager and draws a dot indicator near its bottom edge when more
 * than one page view is set. Page selection maps the pager position onto the dot count with a
 * modulo, and theme colours for the dots are reapplied on attach and on theme change. Touch events
 * are passed to a horizontal-scroll helper before normal dispatch.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.PageIndex;
import com.evtanix.hq.uicomponent.view.HsHorizontalScrollerHelper;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

public class FundFlowViewPager extends ViewPager implements HXUIViewScroller.InterceptTouchListener, OnThemeChangeListener {
    private HsHorizontalScrollerHelper mHsHorizontalScrollerHelper;


    /**
     * 分页索引
     */
    private PageIndex mPageIndex = null;
    private ArrayList<View> mViewList = null;
    /**
     * 当前页
     */
    private int mCurrentIndex = 0;
    private final static int PAGEINDEX_COUNT = 2;
    /**
     * 分页节点个数
     */
    private int pageIndexCount = PAGEINDEX_COUNT;

    public FundFlowViewPager(Context context) {
        super(context);
        init();
    }

    public FundFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mViewList != null && mViewList.size() > 1) {
            drawPageIndex(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //处理横向滑动事件
        mHsHorizontalScrollerHelper.recordMotionEvent(ev, getParent());
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }


    public void init() {
        mPageIndex = new PageIndex(getContext());
        mPageIndex.setWidth(getResources().getDimensionPixelSize(R.dimen.hxui_dp_5));
        mPageIndex.setHeight(getResources().getDimensionPixelSize(R.dimen.hxui_dp_5));
        mPageIndex.setSpace(getResources().getDimensionPixelSize(R.dimen.hxui_dp_7));
        mPageIndex.setPosition(1);
        mPageIndex.setType(2);
        mPageIndex.setCount(pageIndexCount);

        initTheme();
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Maps the position onto a dot. With 2 dots, position 3 selects dot 1.
            @Override
            public void onPageSelected(int position) {
                int i = position % pageIndexCount;
                mPageIndex.setCurrentIndex(i);
                mCurrentIndex = i;
                invalidate();
            }
        });
        mHsHorizontalScrollerHelper = new HsHorizontalScrollerHelper();
    }

    public void initTheme() {
        mPageIndex.setCurrentColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_indicator_selected));
        mPageIndex.setDefaultColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_indicator_normal));
        mPageIndex.postInvalidate();
    }

    @Override
    public boolean isNeedInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        Rect rect = new Rect();
        View parent = (View) getParent();
        parent.getHitRect(rect);
        return rect.contains(x, y);
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initTheme();
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ThemeManager.removeThemeChangeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * 画分页线
     */
    private void drawPageIndex(Canvas canvas) {
        if (mPageIndex == null) {
            mPageIndex = new PageIndex(getContext());
        }
        int transFromX = getScrollX();
        int transFromY = getHeight() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_11);
        canvas.translate(transFromX, transFromY);
        mPageIndex.draw(canvas);
        canvas.translate(-transFromX, -transFromY);
    }

    /**
     * 设置分页数
     *
     * @param count 有效可见页数
     */
    public void setCount(int count) {
        if (mPageIndex != null) {
            this.pageIndexCount = count;
            mPageIndex.setCount(count);
            mPageIndex.invalidate();
            invalidate();
        }
    }

    /**
     * Only the list's size is read, to decide whether the indicator is drawn.
     */
    public void setmViewList(ArrayList<View> mViewList) {
        this.mViewList = mViewList;
    }
}
