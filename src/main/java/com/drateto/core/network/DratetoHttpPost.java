package com.drateto.core.network;

/**
 * One POST to a quote site; the body is params.b.
 */
public class DratetoHttpPost extends DratetoHttpGet {
    public DratetoHttpPost(DratetoHttpParams params) {
        super(params);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
