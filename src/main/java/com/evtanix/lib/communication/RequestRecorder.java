package com.evtanix.lib.communication;

import com.evtanix.lib.communication.handler.RequestHandler;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.protocol.ResponseInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the requests a connection manager has sent and not yet seen answered, by package id: the
 * outbound handler records each request, the inbound handler drops it when the answer's head
 * carries the same id. Neither handler intercepts the message.
 */
public class RequestRecorder {

    public final Map<Integer, RequestInfo> pending = new ConcurrentHashMap<>();

    public final RequestHandler<RequestInfo> requestHandler =
            RequestHandler.create(RequestInfo.class, this::record);

    public final ResponseHandler<ResponseInfo> responseHandler =
            ResponseHandler.of(ResponseInfo.class, this::answer);

    public RequestHandler<RequestInfo> getRequestHandler() {
        return requestHandler;
    }

    public ResponseHandler<ResponseInfo> getResponseHandler() {
        return responseHandler;
    }

    public final boolean record(RequestInfo requestInfo) {
        if (requestInfo != null) {
            pending.put(requestInfo.getPackageId(), requestInfo);
        }
        return false;
    }

    public final boolean answer(ResponseInfo responseInfo) {
        MiniDataHead head = responseInfo != null ? responseInfo.getHead() : null;
        if (head != null) {
            pending.remove(head.getId());
        }
        return false;
    }

    /** The request still waiting for an answer under this package id, or null. */
    public RequestInfo getPending(int packageId) {
        return pending.get(packageId);
    }

    public int getPendingCount() {
        return pending.size();
    }

    public void clear() {
        pending.clear();
    }
}
