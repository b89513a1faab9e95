package com.evtanix.lib.http.callback;

import com.evtanix.lib.http.model.Response;

/** For fire-and-forget requests: the body is read and dropped. */
public class EmptyCallBack extends AbsCallback<Object> {

    @Override
    public Object convertResponse(okhttp3.Response response) {
        response.close();
        return null;
    }

    @Override
    public void onSuccess(Response<Object> response) {
    }
}
