/*
 * Gives Callback empty defaults for every report except onSuccess and the body conversion, which
 * subclasses still supply.
 */
package com.evtanix.lib.http.callback;

import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.http.request.base.Request;

/** Callback with empty defaults: subclasses give the conversion and onSuccess. */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        // Tolerates a null response; only an exception that is present gets logged.
        Throwable t = response == null ? null : response.getException();
        if (t != null) {
            com.evtanix.lib.http.utils.Log4lib.log(t);
        }
    }

    @Override
    public void onFinish() {
    }
}
