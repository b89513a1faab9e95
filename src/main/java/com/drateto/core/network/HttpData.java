package com.drateto.core.network;

import java.util.Map;

/**
 * Result of one HTTP exchange with a quote site: status, body and response headers, with the
 * request details the error reports and the retry queue need.
 */
public class HttpData {
    /** status code (HTTP status or the SDK's own negative error codes) */
    public int code;
    public String message;
    /** response body as text */
    public String data;
    /** response bytes, for image requests */
    public byte[] b;
    public Map<String, String> headers;
    /** key of the request in the manager's waiting queue */
    public String key;
    /** permission level the site answered with, if any */
    public String permission;
    public String codeSuffix;
    public String serverType;
    public String api;
    public String requestIp;
    /** round-trip time in milliseconds */
    public long requesTtime;
    public IRequestCallback requestCallback;
}
