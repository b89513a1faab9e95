/*
 * Middle stage of the FragmentContainerComponent result chain. It holds the codes, the fragment
 * and both LiveData objects, and ActivityResultObserver reads them back through its reference to
 * this object.
 */
package com.evtanix.android.ui.framework.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * 等Fragment的视图生命周期就绪后，再观察结果并回调给Fragment。
 */
class LifecycleResultObserver implements Observer<LifecycleOwner> {
    final FragmentContainerComponent owner;
    final LiveData viewLifecycleOwnerLiveData;
    final LiveData resultLiveData;
    final Fragment fragment;
    final int requestCode;
    final int resultCode;

    public LifecycleResultObserver(final FragmentContainerComponent owner, final LiveData viewLifecycleOwnerLiveData, final LiveData resultLiveData, final Fragment fragment, final int requestCode, final int resultCode) {
        this.owner = owner;
        this.viewLifecycleOwnerLiveData = viewLifecycleOwnerLiveData;
        this.resultLiveData = resultLiveData;
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public void onChanged(final LifecycleOwner o) {
        // Unsubscribing first makes this a one-shot, so a later view lifecycle owner does not
        // start a second delivery. The result is then bound to the owner just received.
        viewLifecycleOwnerLiveData.removeObserver(this);
        resultLiveData.observe(o, new ActivityResultObserver(this));
    }
}
