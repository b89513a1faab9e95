/*
 * Adapts an RxJava stream for a caller that owns a CompositeDisposable and may own a
 * MutableLiveData. Each subscription's Disposable is added to the shared composite, so the owner
 * can cancel them all at once. Each emitted item is then pushed into the LiveData, if one was
 * given.
 */
package com.obdatro.imaster.level2.net;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyFlexiableObserver<T> implements Observer<T> {
    private final CompositeDisposable mDisposable;
    private MutableLiveData<T> mLiveData;

    /**
     * With this constructor mLiveData stays null, so onNext drops every item and the observer only
     * tracks the subscription.
     */
    public MyFlexiableObserver(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }

    public MyFlexiableObserver(CompositeDisposable disposable, MutableLiveData<T> liveData) {
        this.mDisposable = disposable;
        mLiveData = liveData;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (mLiveData != null) {
            // LiveData.setValue must run on the main thread, so the observed stream has to deliver
            // onNext there.
            mLiveData.setValue(t);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
