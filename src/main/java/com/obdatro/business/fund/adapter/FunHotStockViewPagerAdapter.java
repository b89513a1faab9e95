/*
 * Pages through a fixed list of prebuilt views in a ViewPager. The view at each index is added to
 * the container when the pager instantiates that page and removed when the page is destroyed.
 * Because the page key returned is the view itself, isViewFromObject only needs an identity check.
 */
package com.obdatro.business.fund.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FunHotStockViewPagerAdapter extends PagerAdapter {
    private  List<View> views =new ArrayList<>();

    public FunHotStockViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 判读当前view与obj是否相同
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view==obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

}
