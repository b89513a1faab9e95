package com.obdatro.imaster.basics.network.http;

import com.obdatro.basics.network.http.api.create.ApiException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of an API call that splits the outcome: the data, a server error code from the reply
 * envelope, or a transport/HTTP failure.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException api = (ApiException) e;
            onApiError(api.getCode(), api.getMsg(), api.getData());
        } else {
            onFailure(e);
        }
    }

    @Override
    public void onComplete() {
    }

    protected void onSuccess(T data) {
    }

    protected void onApiError(int errNo, String errMsg, String data) {
    }

    protected void onFailure(Throwable e) {
    }
}
