/*
 * setFragmentList removes the current fragments from the manager in one transaction, then fills
 * the list again and refreshes. Because getItemPosition returns POSITION_NONE, the pager drops
 * every page on each refresh and asks getItem again. setFragment adds one fragment to the end and
 * refreshes the same way. Exceptions in either method are caught and only printed.
 */
package com.obdatro.basics.uikit.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pager over a replaceable fragment list. On each replacement the old fragments are removed.
 */
public class SimpleFragmentAdapter extends FragmentPagerAdapter {
    private final FragmentManager manager;
    private ArrayList<Fragment> fragments;

    public SimpleFragmentAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        manager = fm;
    }

    public void setFragmentList(List<? extends Fragment> fragmentList) {
        try{
            // An empty existing list skips the transaction, and a null one is created below. Both
            // paths end by copying the new list, which must be non-null.
            if (null != this.fragments && !this.fragments.isEmpty()) {
                Iterator<? extends Fragment> iterator = this.fragments.iterator();
                FragmentTransaction transaction = manager.beginTransaction();
                while (iterator.hasNext()) {
                    Fragment item = iterator.next();
                    // Remove takes the fragment out of the manager, so its position tag is freed.
                    transaction.remove(item);
                    iterator.remove();
                }
                transaction.commitAllowingStateLoss();
                // Runs the removal at once, so it completes before the new pages are instantiated.
                manager.executePendingTransactions();
            }
            if (null == this.fragments) {
                this.fragments = new ArrayList<>();
            }
            this.fragments.addAll(fragmentList);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return null != fragments ? fragments.size() : 0;
    }

    /**
     * setFragmentList must run first, since the list is created there; otherwise the add throws,
     * the catch prints it, and nothing is added.
     */
    public void setFragment(Fragment fragment){
        try{
            fragments.add(fragment);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
