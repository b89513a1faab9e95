/*
 * Feeds a ViewPager2 from a caller-supplied list of chart fragments, one page per element in list
 * order.
 */
package com.obdatro.imaster.quotation.fragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class IndexGalleryAdapter extends FragmentStateAdapter{

    private ArrayList<IndexSmallChartFragment> datas;

    public IndexGalleryAdapter(Fragment fragment,ArrayList<IndexSmallChartFragment> fragments) {
        super(fragment);
        this.datas = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance instead of a new one, so the list must not change size
        // after it is set.
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
