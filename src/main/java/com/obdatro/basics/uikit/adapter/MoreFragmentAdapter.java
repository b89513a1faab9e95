/*
 * Pager adapter over a replaceable fragment list, for a ViewPager that saves the state of pages it
 * drops. setFragments removes every old fragment from the manager in one transaction that runs at
 * once, then loads the new list and refreshes. Because getItemPosition returns POSITION_NONE, the
 * pager discards every page on that refresh and asks for each one again.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public class MoreFragmentAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager manager;
    private ArrayList<Fragment> fragments;
    public MoreFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.manager = fm;
    }

    public void setFragments(ArrayList<? extends Fragment> fragments){
        // An existing empty list skips the transaction and is reused; only a null list gets a new
        // one. The argument must be non-null, since addAll reads it.
        if(null!=this.fragments && !this.fragments.isEmpty()){
            Iterator<? extends  Fragment> iterator = this.fragments.iterator();
            FragmentTransaction transaction = manager.beginTransaction();
            while (iterator.hasNext()){
                Fragment item = iterator.next();
                transaction.remove(item);
                iterator.remove();
            }
            transaction.commitAllowingStateLoss();
            // Runs the removal now, so it finishes before the pager asks for the new pages.
            manager.executePendingTransactions();
        }else if(null==this.fragments){
            this.fragments= new ArrayList<>();
        }
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return null!=fragments ? fragments.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
