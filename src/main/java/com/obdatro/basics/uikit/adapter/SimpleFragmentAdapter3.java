/*
 * Typed ViewPager2 adapter over a fragment list that can be replaced as a whole or changed one
 * page at a time. Ids come from the fragments' identity hashes, and containsItem looks them up in
 * the list, so pages are matched by instance across updates. Single changes use item-level
 * notifies, so only the affected position is reported.
 */
package com.obdatro.basics.uikit.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class SimpleFragmentAdapter3<T extends Fragment> extends FragmentStateAdapter {
    private ArrayList<T> fragments = new ArrayList<>();

    public SimpleFragmentAdapter3(@NonNull Fragment fragment) {
        super(fragment);
    }

    public SimpleFragmentAdapter3(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public SimpleFragmentAdapter3(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }


    public void setFragments(ArrayList<T> fragments) {
        // A null list leaves the current pages unchanged.
        if (fragments == null) {
            return;
        }
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void addFragment(T fragment) {
        fragments.add(fragment);
        // The new fragment is the last item, at position size - 1.
        notifyItemInserted(fragments.size() - 1);
    }


    public void removeFragment(int position) {
        // Valid positions run from 0 to size - 1. For example, with 3 pages, position 3 is ignored
        // and position 2 removes the last page.
        if (position < 0) {
            return;
        }
        if (position <= fragments.size() - 1) {
            fragments.remove(position);
            notifyItemRemoved(position);
        }
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (T fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
