/*
 * Three separate entry points: a MiniPackage response, a RequestInfo and RequestParams. Each one
 * is handled on its own, and the interface fixes no order of calls among them.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.communication.protocol.MiniPackage;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.request.RequestParams;

public interface IRequestHandler {
    /**
     * 处理response
     */
    void handlePackage(MiniPackage miniPackage);

    void handleRequestInfo(RequestInfo requestInfo);

    void handleParams(RequestParams params);
}
