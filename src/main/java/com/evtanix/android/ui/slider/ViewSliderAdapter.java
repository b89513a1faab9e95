/*
 * Keeps an ordered list of ISliderView items and serves them to a ViewPager as pages, building
 * each page's view on demand from the item's getView. Every mutator changes the list and then
 * calls notifyDataSetChanged so the pager re-reads the count. The page object handed to the pager
 * is the view itself, which isViewFromObject matches by identity and destroyItem removes from the
 * container.
 */
package com.evtanix.android.ui.slider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An array of ISliderView as adapter for ViewSlider
 */
public class ViewSliderAdapter extends PagerAdapter {

    public final List<ISliderView> items;

    public ViewSliderAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * add an ISliderView
     *
     * @param item the ISliderView to add
     */
    public void addItem(ISliderView item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * @param items the ISliderView list
     */
    public void setItems(List<ISliderView> items) {
        this.items.clear();
        if (!items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With an empty list every existing page is reported as removed, so clearing drops the old
        // pages. Otherwise the PagerAdapter default keeps existing pages in place, so a page
        // already shown is not rebuilt when the items change.
        if (items == null || items.size() == 0)
            return POSITION_NONE;
        else
            return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ISliderView item = getItem(position);
        View v;
        if (item != null) {
            v = item.getView();
            container.addView(v);
            return v;
        } else {
            // Out-of-range positions get a placeholder view that is not added to the container.
            v = new View(container.getContext());
            return v;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * add a list of ISliderView
     *
     * @param items ISliderView list
     */
    public void addItems(List<ISliderView> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * clear all of ISliderView
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public ISliderView getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }
}
