/*
 * ViewPager2 adapter over a replaceable fragment list, whose item ids are the fragments' identity
 * hashes. containsItem checks the current list for an id, so after setFragments the adapter keeps
 * pages whose fragment is still present and drops the others. For example, going from [A, B] to
 * [B, C] keeps B, removes A and creates C.
 */
package com.obdatro.basics.uikit.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class SimpleFragmentAdapter2 extends FragmentStateAdapter {
    private ArrayList<Fragment> fragments;

    public SimpleFragmentAdapter2(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public SimpleFragmentAdapter2(@NonNull Fragment fragment) {
        super(fragment);
    }

    public SimpleFragmentAdapter2(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setFragments(ArrayList<? extends Fragment> fragments) {
        if (null == this.fragments) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return null != fragments ? fragments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Fragment's hashCode is the identity hash, so an id follows the fragment instance, not
        // its position.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Before the first setFragments call, no id is contained.
        if (null == fragments) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
