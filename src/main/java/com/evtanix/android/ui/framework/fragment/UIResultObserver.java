/*
 * Final stage for FragmentUIController results: on the first Intent it unsubscribes, then calls
 * the fragment's onActivityResult with the stored request and result codes.
 */
package com.evtanix.android.ui.framework.fragment;

import android.content.Intent;

import androidx.lifecycle.Observer;

class UIResultObserver implements Observer<Intent> {

    final UIResultLifecycleObserver observer;

    public UIResultObserver(final UIResultLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(final Intent intent) {
        observer.resultLiveData.removeObserver(this);
        observer.fragment.onActivityResult(observer.requestCode, observer.resultCode, intent);
    }
}
