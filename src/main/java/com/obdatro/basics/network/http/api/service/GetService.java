package com.obdatro.basics.network.http.api.service;

import okhttp3.Request;

/**
 * A GET call; parameters go in the query.
 */
public class GetService extends BaseService<GetService> {

    public GetService(String url) {
        super(url);
    }

    @Override
    protected Request.Builder prepare(Request.Builder builder) {
        return builder.get();
    }
}
