package com.obdatro.basics.network.http.api.service;

/**
 * A PUT call with a JSON body.
 */
public class PutService extends BodyService<PutService> {

    public PutService(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
