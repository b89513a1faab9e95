/*
 * Holds interceptors in the order they were added and runs a copy of that list. Each interceptor
 * receives a callback whose onNext starts the next one. When the last one goes on, the caller's
 * onNext lets the handler proceed.
 */
package com.evtanix.router.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Runs interceptors one after another; the first onComplete stops the run. */
public class ChainedInterceptor implements UriInterceptor {

    private final List<UriInterceptor> interceptors = new ArrayList<>();

    public void addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    @Override
    public void intercept(UriRequest request, UriCallBack callBack) {
        // Copied so an interceptor added during an asynchronous run does not affect the iterator
        // in use.
        next(new ArrayList<>(interceptors).iterator(), request, callBack);
    }

    private void next(final Iterator<UriInterceptor> iterator, final UriRequest request,
                      final UriCallBack callBack) {
        if (!iterator.hasNext()) {
            callBack.onNext();
            return;
        }
        // The log names the interceptor before it runs, so a run that stalls shows which
        // interceptor never called back.
        UriInterceptor current = iterator.next();
        Debugger.d("interceptor %s on %s", current.getClass().getSimpleName(), request);
        current.intercept(request, new UriCallBack() {
            @Override
            public void onNext() {
                next(iterator, request, callBack);
            }

            @Override
            public void onComplete(int resultCode) {
                callBack.onComplete(resultCode);
            }
        });
    }
}
