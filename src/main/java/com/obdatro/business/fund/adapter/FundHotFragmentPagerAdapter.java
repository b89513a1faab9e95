/*
 * Supplies a replaceable list of fragments to a ViewPager. setFragmentList removes the current
 * fragments from the FragmentManager, takes in the new ones and notifies the pager. Because
 * getItemPosition returns POSITION_NONE, the pager treats every old page as gone after the notify
 * and asks getItem for the new fragments instead of reusing cached ones.
 */
package com.obdatro.business.fund.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FundHotFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    private final FragmentManager manager;

    public FundHotFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.manager = fm;
    }

    public void setFragmentList(List<? extends Fragment> fragments) {
        try{
            if(this.fragments != null && !this.fragments.isEmpty()){
                Iterator<Fragment> iterator = this.fragments.iterator();
                // Old fragments are removed in one transaction that executes immediately, so the
                // manager no longer holds them when the pager requests new pages.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                FragmentTransaction transaction = manager.beginTransaction();
                while (iterator.hasNext()){
                    transaction.remove(iterator.next());
                    iterator.remove();
                }
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();
            }

            if(this.fragments == null){
                this.fragments = new ArrayList<>();
            }
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
       
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
