package com.drateto.core.bean.log;

import com.drateto.core.util.SseSerializable;

/**
 * Error report of a quote request: code and message, plus the site, api and address it came from.
 * Setters return this so a report can be filled in one chain.
 */
public class ErrorInfo implements SseSerializable {

    private int err_code;
    private String message;
    /** site (server type) the request went to */
    private String market;
    /** api path of the request */
    private String query;
    private String ip;
    /** round-trip time, as text */
    private String rtt;

    public ErrorInfo() {
    }

    public ErrorInfo(int errCode, String message) {
        this.err_code = errCode;
        this.message = message;
    }

    public int getErr_code() {
        return err_code;
    }

    public ErrorInfo setErr_code(int errCode) {
        this.err_code = errCode;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ErrorInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMarket() {
        return market;
    }

    public ErrorInfo setMarket(String market) {
        this.market = market;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public ErrorInfo setQuery(String query) {
        this.query = query;
        return this;
    }

    public String getIp() {
        return ip;
    }

    public ErrorInfo setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getRtt() {
        return rtt;
    }

    public ErrorInfo setRtt(String rtt) {
        this.rtt = rtt;
        return this;
    }

    @Override
    public String toString() {
        return "ErrorInfo{err_code=" + err_code + ", message='" + message + "', market='" + market
                + "', query='" + query + "', ip='" + ip + "', rtt='" + rtt + "'}";
    }
}
