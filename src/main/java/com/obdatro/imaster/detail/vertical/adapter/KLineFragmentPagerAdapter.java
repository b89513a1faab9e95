/*
 * Feeds a ViewPager with K-line chart fragments, and lets setFragmentList replace the whole set at
 * any time. The old fragments are removed from the FragmentManager before the new ones are added.
 * getItemPosition marks every page as changed, so the pager asks getItem for fresh fragments
 * instead of keeping stale ones.
 */
package com.obdatro.imaster.detail.vertical.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：
 * 本类提供了 k线图的fragment碎片的适配器，复用Fragment 主要问题是，fragment的复用。
 */

public class KLineFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private final FragmentManager manager;

    public KLineFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.manager = fm;
    }

    /**
     * FragmentPagerAdapter finds an existing fragment by its position's tag and reattaches it. The
     * old fragments are therefore removed first, or the new list would never be shown.
     */
    public void setFragmentList(List<? extends Fragment> list) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                FragmentTransaction ft = manager.beginTransaction();
                for (Iterator<Fragment> it = fragments.iterator(); it.hasNext(); ) {
                    ft.remove(it.next());
                    it.remove();
                }
                ft.commitAllowingStateLoss();
                // Runs the removal at once, so it is finished before the new list is added and the
                // pager is notified.
                manager.executePendingTransactions();
            }
            if (fragments == null) {
                fragments = new ArrayList<>();

            }
            fragments.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            // An exception is only logged, so the list may be left cleared or only partly
            // replaced.
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * POSITION_NONE makes the ViewPager drop every current page on notifyDataSetChanged and
     * rebuild it from getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
