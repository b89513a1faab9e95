package com.evtanix.lib.http.callback;

import com.evtanix.lib.http.convert.Converter;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.http.request.base.Request;

/**
 * What an asynchronous request reports, on the main thread: onStart, then onCacheSuccess /
 * onSuccess or onError, then onFinish. The callback also converts the body when the request
 * has no converter of its own.
 */
public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
