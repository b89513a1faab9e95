package com.drateto.core.response;

/**
 * Result of pinging one quote site: its address and the round-trip time in milliseconds.
 */
public class PingResponse extends Response {
    public String pingIp;
    public long time;
}
