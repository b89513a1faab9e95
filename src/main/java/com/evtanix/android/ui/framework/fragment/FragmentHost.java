/*
 * Abstracts where a fragment is added. An activity host supplies its support FragmentManager and
 * content view; a fragment host supplies its child FragmentManager and its own view.
 */
package com.evtanix.android.ui.framework.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentHost {
    public abstract FragmentManager getFragmentManager();
    public abstract View getContainerView();
    /**
     * Returns null when the host has no container view yet, as with a fragment whose view is not
     * created.
     */
    public View findViewById(int id) {
        View view = getContainerView();
        return view == null ? null : view.findViewById(id);
    }
    public static FragmentHost ofActivity(FragmentActivity activity) {
        return new FragmentHost() {
            @Override
            public FragmentManager getFragmentManager() {
                return activity.getSupportFragmentManager();
            }
            @Override
            public View getContainerView() {
                return activity.findViewById(android.R.id.content);
            }
        };
    }

    public static FragmentHost ofFragment(Fragment fragment) {
        return new FragmentHost() {
            @Override
            public FragmentManager getFragmentManager() {
                return fragment.getChildFragmentManager();
            }
            @Override
            public View getContainerView() {
                return fragment.getView();
            }
        };
    }
}
