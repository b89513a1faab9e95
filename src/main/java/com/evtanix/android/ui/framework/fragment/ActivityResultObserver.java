/*
 * Final stage of the result chain: on the first Intent it removes itself from the result LiveData,
 * then passes that Intent to the fragment's onActivityResult with the stored codes.
 */
package com.evtanix.android.ui.framework.fragment;

import android.content.Intent;

import androidx.lifecycle.Observer;

class ActivityResultObserver implements Observer<Intent> {
    final LifecycleResultObserver observer;

    public ActivityResultObserver(final LifecycleResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(final Intent intent) {
        observer.resultLiveData.removeObserver(this);
        observer.fragment.onActivityResult(observer.requestCode, observer.resultCode, intent);
    }
}
