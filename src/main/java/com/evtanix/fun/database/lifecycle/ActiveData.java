package com.evtanix.fun.database.lifecycle;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData whose subclasses react when it gets its first active observer (a task runs then).
 */
public class ActiveData<T> extends MutableLiveData<T> {

    @Override
    public void onActive() {
        super.onActive();
    }

    @Override
    public void onInactive() {
        super.onInactive();
    }
}
