/*
 * Pages through a fixed list of views and draws a dot page indicator over its bottom edge.
 * addView(List) stores the views and installs an adapter that adds and removes those same
 * instances. A page-change listener moves the indicator's highlight and triggers a redraw.
 * onFinishInflate must run before dispatchDraw or initTheme, because it creates the indicator.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.PageIndex;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class DpBidYDChartPager extends ViewPager {
    public PageIndex pageIndex;
    public int circleSize;
    public List<View> pageViews = new ArrayList<>();

    public DpBidYDChartPager(Context context) {
        super(context);
    }

    public DpBidYDChartPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        pageIndex = new PageIndex(getContext());
        // The same size is used for the dot dimensions and for the vertical offset in
        // dispatchDraw.
        circleSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_7);
        pageIndex.setCircleSize(circleSize, circleSize);
        pageIndex.setCircleSpace(getResources().getDimensionPixelSize(R.dimen.hxui_dp_8));
        pageIndex.setPosition(1);
        pageIndex.setType(2);
        // The dot count is fixed at 2 and is not taken from pageViews.
        pageIndex.setCount(2);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndex.setCurrentIndex(position);
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The views are appended, then a fresh adapter is set so the pager reads the new count.
     */
    public void addView(List<View> views) {
        pageViews.addAll(views);
        setAdapter(new ChartPagerAdapter());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int scrollX = getScrollX();
        // Shifting by scrollX keeps the dots fixed on screen while pages scroll. Example: height
        // 300 px and circle size 14 px put the dot row at y = 293. The reverse translate restores
        // the origin for later drawing.
        float translateY = getHeight() - circleSize / 2.0F;
        canvas.translate(scrollX, translateY);
        pageIndex.draw(canvas);
        canvas.translate(-scrollX, -translateY);
    }

    public void initTheme() {
        pageIndex.setCurrentColor(getThemeColor(R.color.red_F06F6F));
        pageIndex.setDefaultColor(getThemeColor(R.color.hx_hangqing_gray_CCCCCC));
    }

    public final int getThemeColor(int colorId) {
        return ThemeManager.getColor(getContext(), colorId);
    }

    public class ChartPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The view itself is the page key, so isViewFromObject can compare identities.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; pageViews keeps it so the same instance can be added
            // again.
            container.removeView(pageViews.get(position));
        }
    }
}
