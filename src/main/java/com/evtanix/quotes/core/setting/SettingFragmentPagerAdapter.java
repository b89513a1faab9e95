/*
 * FragmentPagerAdapter over a fragment list supplied by the caller and kept by reference.
 */
package com.evtanix.quotes.core.setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SettingFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;


    public SettingFragmentPagerAdapter(@NonNull final FragmentManager fm, List<Fragment> fms){
        super(fm);
        this.fragments = fms;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged and
        // rebuild it.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(final int position) {
        // FragmentPagerAdapter builds fragment tags from this id, so ids follow fragment instances
        // rather than positions.
        return fragments.get(position).hashCode();
    }
}
