/*
 * Measures round-trip time to a host by sending a GET to "/v1/service/ping" and ignoring the body.
 * It returns a PingResponse holding the address and the elapsed milliseconds. Failures go through
 * notifyErrorInfo.
 */
package com.drateto.core.request;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.PingResponse;

public class PingRequest extends Request {

    private final String tag = "PingRequest";

    /**
     * @param ip
     *      IP地址
     * @param callback
     */
    public void send(final String ip, final IResponseCallback callback) {
        // The clock starts before get, so the time includes dispatch and any queuing before the
        // callback runs, not only the network trip.
        final long startTime = System.currentTimeMillis();
        get(ip, "/v1/service/ping", null, new IRequestInfoCallback() {

            @Override
            public void callback(HttpData httpData) {
                final PingResponse response = new PingResponse();

                // Exceptions thrown by the caller's callback, including those from a null
                // callback, are only logged.
                try {
                    long endTime = System.currentTimeMillis();
                    response.pingIp = ip;
                    response.time = endTime - startTime;
                    callback.callback(response);
                } catch (Exception e) {
                    L.printStackTrace(e);
                }
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        });
    }
}
