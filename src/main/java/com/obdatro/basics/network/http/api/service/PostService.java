package com.obdatro.basics.network.http.api.service;

/**
 * A POST call with a JSON body.
 */
public class PostService extends BodyService<PostService> {

    public PostService(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
