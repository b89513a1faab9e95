/*
 * A ViewPager that draws a PageIndex dot indicator on top of its pages whenever pageCount is above
 * 1. setPageCount must be called to set the count, configure the indicator and add the listener
 * that moves the current dot as pages change.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.view.PageIndex;

public class IndexViewPager extends ViewPager {

    public int pageCount = 0;

    /**
     * Vertical position of the indicator as a fraction of the view height: with 0.9 and a height
     * of 400, it is drawn at y 360.
     */
    public float percent = 0.9f;

    public PageIndex pageIndex = null;

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexViewPager(Context context) {
        super(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children so it sits on top of the pages.
        super.dispatchDraw(canvas);
        if (pageCount > 1) {
            drawPageIndex(canvas);
        }
    }

    /**
     * 绘制页码指示图标。
     */
    public final void drawPageIndex(Canvas canvas) {
        if (pageIndex == null) {
            pageIndex = new PageIndex(getContext());
        }

        int scrollX = getScrollX();
        int scrollY = (int) (getHeight() * percent);
        // The pager's canvas is scrolled by the current page offset, so translating by scrollX
        // keeps the indicator fixed on screen; both translations are undone afterwards.
        canvas.translate(scrollX, scrollY);
        pageIndex.draw(canvas);
        canvas.translate(-scrollX, -scrollY);
    }

    public void initPageIndex() {
        pageIndex = new PageIndex(getContext());
        pageIndex.setPosition(1);
        pageIndex.setType(2);
        pageIndex.setCurrentColor(Color.parseColor("#a0ff6666"));
        pageIndex.setDefaultColor(Color.parseColor("#a0cccccc"));
        pageIndex.setCount(pageCount);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the dot index in 0..pageCount-1 when adapter positions run past
                // pageCount: with 3 pages, position 7 maps to dot 1.
                int newposition = position % pageCount;
                pageIndex.setCurrentIndex(newposition);
                invalidate();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setPageCount(int count) {
        this.pageCount = count;
        initPageIndex();
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

}
