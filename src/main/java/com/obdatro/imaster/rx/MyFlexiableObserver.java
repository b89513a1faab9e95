/*
 * RxJava observer that adds each subscription to a shared CompositeDisposable, so disposing or
 * clearing that container cancels it. When a MutableLiveData is supplied, it pushes every emitted
 * item into it; error and completion signals change nothing.
 */
package com.obdatro.imaster.rx;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyFlexiableObserver<T> implements Observer<T> {
    private final CompositeDisposable mDisposable;
    private MutableLiveData<T> mLiveData;

    public MyFlexiableObserver(CompositeDisposable mDisposable) {
        this.mDisposable = mDisposable;
    }

    public MyFlexiableObserver(CompositeDisposable mDisposable, MutableLiveData<T> mLiveData) {
        this.mDisposable = mDisposable;
        this.mLiveData = mLiveData;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mDisposable != null)
            mDisposable.add(d);
    }

    @Override
    public void onNext(T t) {
        // LiveData.setValue must run on the main thread, so the source has to deliver items there.
        if (mLiveData != null)
            mLiveData.setValue(t);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
