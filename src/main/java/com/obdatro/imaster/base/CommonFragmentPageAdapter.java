/*
 * Serves pages and their tab titles by index from two arrays fixed at construction; the page count
 * follows the fragment array, and titles are optional.
 */
package com.obdatro.imaster.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** Pager adapter over a fixed array of pages with their tab titles (same order). */
public class CommonFragmentPageAdapter extends FragmentPagerAdapter {

    private final CharSequence[] titles;
    private final Fragment[] fragments;

    public CommonFragmentPageAdapter(FragmentManager fm, CharSequence[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check; the pager asks only for positions below getCount().
        return fragments[position];
    }

    @Override
    public int getCount() {
        // A null fragment array gives an empty pager instead of an exception.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles, or fewer titles than fragments, the pages without one get a null
        // title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
