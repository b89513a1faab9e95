package com.obdatro.basics.network.http.api.service;

import okhttp3.Request;

/**
 * A DELETE call; parameters go in the query.
 */
public class DeleteService extends BaseService<DeleteService> {

    public DeleteService(String url) {
        super(url);
    }

    @Override
    protected Request.Builder prepare(Request.Builder builder) {
        return builder.delete();
    }
}
