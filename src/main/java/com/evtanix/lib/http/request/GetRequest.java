package com.evtanix.lib.http.request;

import com.evtanix.lib.http.request.base.Request;

/** A GET request: the params go into the query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return applyHeaders(new okhttp3.Request.Builder().url(urlWithParams()).get()).build();
    }
}
