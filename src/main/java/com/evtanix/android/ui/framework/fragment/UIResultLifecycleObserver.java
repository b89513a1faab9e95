/*
 * Same middle stage as LifecycleResultObserver, but for FragmentUIController. It keeps the codes,
 * the fragment and the LiveData objects that UIResultObserver reads through its reference.
 */
package com.evtanix.android.ui.framework.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

class UIResultLifecycleObserver implements Observer<LifecycleOwner> {

    final FragmentUIController owner;
    final LiveData viewLifecycleOwnerLiveData;
    final LiveData resultLiveData;
    final Fragment fragment;
    final int requestCode;
    final int resultCode;

    public UIResultLifecycleObserver(final FragmentUIController owner, final LiveData viewLifecycleOwnerLiveData, final LiveData resultLiveData, final Fragment fragment, final int requestCode, final int resultCode) {
        this.owner = owner;
        this.viewLifecycleOwnerLiveData = viewLifecycleOwnerLiveData;
        this.resultLiveData = resultLiveData;
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public void onChanged(final LifecycleOwner o) {
        // Removes itself on the first owner, then observes the result with that view lifecycle
        // owner, so UIResultObserver fires once that lifecycle is active.
        viewLifecycleOwnerLiveData.removeObserver(this);
        resultLiveData.observe(o, new UIResultObserver(this));
    }
}
