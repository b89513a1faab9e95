/*
 * Supplies a replaceable list of fragments as pager pages. setFragmentList removes the old
 * fragments from the FragmentManager before adding the new ones and notifying. Because
 * getItemPosition returns POSITION_NONE, the pager drops every existing page on each notify and
 * shows the new fragments.
 */
package com.obdatro.imaster.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private final FragmentManager manager;

    public HomeFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.manager = fm;
    }

    /**
     * The removal is executed at once so the old fragments are gone from the manager before the
     * pager reloads; otherwise FragmentPagerAdapter would find them again by tag and reattach
     * them. Any exception is printed and swallowed.
     */
    public void setFragmentList(List<? extends Fragment> fragments) {
        try {
            if (this.fragments != null && !this.fragments.isEmpty()) {
                Iterator<Fragment> iterator = this.fragments.iterator();
                FragmentTransaction ft = manager.beginTransaction();
                while (iterator.hasNext()) {
                    ft.remove(iterator.next());
                    iterator.remove();
                }
                ft.commitAllowingStateLoss();
                manager.executePendingTransactions();

            }
            if (this.fragments == null) {
                this.fragments = new ArrayList<>();

            }
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0 ;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE ;
    }
}
