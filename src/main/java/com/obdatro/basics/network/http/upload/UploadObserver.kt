/*
 * Turns the four Observer callbacks into two: each item goes to onSuccess and an error to
 * onFailure. Subscribe and complete do nothing, so the Disposable is not kept.
 */
package com.obdatro.basics.network.http.upload

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Observer of an upload: onSuccess gets the answer, onFailure the error.
 */
abstract class UploadObserver<T : Any> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e)
    }

    override fun onComplete() {
    }

    protected open fun onSuccess(data: Any?) {
    }

    protected open fun onFailure(throwable: Throwable) {
    }
}
