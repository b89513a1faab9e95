/*
 * Pages FinanceTableCol2Fragment instances in a ViewPager from a list that the owner swaps as a
 * whole. replaceCol2FragmentList swaps the list and refreshes the pager. setCol2FragmentList only
 * stores the list, so it must be called before the pager asks for its count.
 */
package com.jalvirex.android.quotation.info.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvirex.android.quotation.info.fragments.FinanceTableCol2Fragment;

import java.util.ArrayList;

public class TableCol2ViewPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private ArrayList<FinanceTableCol2Fragment> mCol2FragmentList;

    public TableCol2ViewPagerAdapter( FragmentManager fragmentManager) {
        super( fragmentManager );
        mFragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return mCol2FragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each fragment object's hashCode. A new fragment at the same position
        // therefore gets a new id and is added fresh instead of the cached one being reused.
        return mCol2FragmentList.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        return mCol2FragmentList.get(position);
    }

    public void replaceCol2FragmentList(ArrayList<FinanceTableCol2Fragment> mCol2FragmentList) {
        this.mCol2FragmentList = mCol2FragmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void setCol2FragmentList(ArrayList<FinanceTableCol2Fragment> list) {
        this.mCol2FragmentList = list;
    }
}
