package com.obdatro.imaster.rxjava;

import android.util.Log;

import rx.Subscriber;

/**
 * A Subscriber that only needs onNext: completion is ignored and errors are logged.
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    private static final String TAG = "MySubscriber";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + (e == null ? "" : e.getMessage()));
    }
}
