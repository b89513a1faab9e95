/*
 * Shows a fixed list of prebuilt views as ViewPager pages. The view at each index is attached when
 * its page is instantiated, returned as the page key and detached on destroy. Because the key is
 * the view itself, an identity comparison is enough to match a page to its view.
 */
package com.obdatro.business.fund.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FundHighEndViewPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public FundHighEndViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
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
