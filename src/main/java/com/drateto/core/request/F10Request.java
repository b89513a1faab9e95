package com.drateto.core.request;

/**
 * Base of the F10 (company profile) requests on the nf host. SRC is the src header the v2 calls
 * send when the caller gives none.
 */
public class F10Request extends Request {

    /**
     * Default src header value of the v2 calls: this client's platform.
     */
    public static final String SRC = "android";
}
