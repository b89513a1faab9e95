package com.obdatro.basics.network.http.api.service;

/**
 * A PATCH call with a JSON body.
 */
public class PatchService extends BodyService<PatchService> {

    public PatchService(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PATCH";
    }
}
