/*
 * Pages through a held list of Component objects. Each must also be a View, since instantiateItem
 * and destroyItem cast them. The view itself is the page key, so isViewFromObject is a plain
 * identity check. The list is stored as given, not copied.
 */
package com.evtanix.android.component.hq;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evtanix.android.ui.Component;

import java.util.List;

public class SimpleViewPagerAdapter extends PagerAdapter {

    public final List<Component> views;

    public SimpleViewPagerAdapter(List<Component> views) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }
}
