package com.evtanix.router.core;

/**
 * A routing step. handle() first asks shouldHandle(); a request it does not take goes on via
 * onNext. A taken request runs through this handler's interceptors, then handleInternal().
 */
public abstract class UriHandler {

    protected ChainedInterceptor interceptor;

    /** True when this handler takes the request. */
    public abstract boolean shouldHandle(UriRequest request);

    /** Does the work; ends with callBack.onComplete(code) or hands on with callBack.onNext(). */
    public abstract void handleInternal(UriRequest request, UriCallBack callBack);

    public UriHandler addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null) {
            if (this.interceptor == null) {
                this.interceptor = new ChainedInterceptor();
            }
            this.interceptor.addInterceptor(interceptor);
        }
        return this;
    }

    public UriHandler addInterceptors(UriInterceptor... interceptors) {
        if (interceptors != null) {
            for (UriInterceptor i : interceptors) {
                addInterceptor(i);
            }
        }
        return this;
    }

    public void handle(final UriRequest request, final UriCallBack callBack) {
        if (!shouldHandle(request)) {
            Debugger.d("%s skips %s", this, request);
            callBack.onNext();
            return;
        }
        Debugger.d("%s handles %s", this, request);
        if (interceptor != null && !request.getBooleanField(RouterFields.SKIP_INTERCEPTORS, false)) {
            interceptor.intercept(request, new UriCallBack() {
                @Override
                public void onNext() {
                    handleInternal(request, callBack);
                }

                @Override
                public void onComplete(int resultCode) {
                    callBack.onComplete(resultCode);
                }
            });
        } else {
            handleInternal(request, callBack);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
