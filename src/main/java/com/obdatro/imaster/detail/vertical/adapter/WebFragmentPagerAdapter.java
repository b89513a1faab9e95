/*
 * Feeds a ViewPager with a list of web fragments that setFragmentList can replace completely. The
 * old fragments are removed from the FragmentManager and the transaction runs at once, before the
 * new list is added and the pager is notified. getItemPosition returns POSITION_NONE, so every
 * page is rebuilt from getItem.
 */
package com.obdatro.imaster.detail.vertical.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private final FragmentManager manager;

    public WebFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.manager = fm;
    }

    /**
     * Removing the old fragments stops FragmentPagerAdapter from reattaching them by their
     * position tags in place of the new ones. Any exception is only logged, which can leave the
     * list partly replaced.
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
                // Runs the removal at once, so it is finished before the new fragments are added.
                manager.executePendingTransactions();
            }
            if (fragments == null) {
                fragments = new ArrayList<>();

            }
            fragments.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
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

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is treated as gone, so notifyDataSetChanged always recreates the
        // pages.
        return POSITION_NONE;
    }
}
