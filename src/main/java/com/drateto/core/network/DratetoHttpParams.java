package com.drateto.core.network;

/**
 * Everything one HTTP request to a quote site needs, and its retry state.
 */
public class DratetoHttpParams {
    /** site type (market name), or the address itself for ping/echo */
    public String serverType;
    public String[][] headers;
    public String api;
    /** 0 = no body, 1 = byte body */
    public int C2SDataType;
    /** 2 = text reply, 3 = byte reply */
    public int S2CDataType;
    public IRequestCallback requestCallback;
    public IHttpCallback callback;
    public String version;
    public String codeSuffix;
    public String stockid;
    public byte[] b;
    /** resolved site address, e.g. http://host:port/v1 */
    public String ip;
    public int maxReconnectCount;
    public int reconnectCount;
}
